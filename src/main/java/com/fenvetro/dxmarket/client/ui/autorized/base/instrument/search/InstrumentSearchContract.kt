/*
 * Defines the search model an exchange drives: search(query) starts a lookup and state emits
 * SearchResult values that each carry their query, with IdleResult carrying an empty one.
 */
package com.fenvetro.dxmarket.client.ui.autorized.base.instrument.search

import app.core.InstrumentDetails
import io.reactivex.Observable

interface InstrumentSearchContract {

    fun search(query: String)

    val state: Observable<SearchResult>

    sealed class SearchResult(open val query: String) {
        class Loading(query: String) : SearchResult(query)
        class NoResults(query: String) : SearchResult(query)
        data class HasResult(
            override val query: String,
            val instruments: List<InstrumentDetails>
        ) : SearchResult(query)
        object IdleResult : SearchResult("")
    }
}
