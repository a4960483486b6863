/*
 * Turns the search model's results into display rows and a screen state, and routes toolbar
 * queries back into the model. Row building pairs each found instrument with the current watchlist
 * codes and the query that found it. The watchlist check also decides whether a row can be
 * checked. Clicks and checks on rows go unchanged to the two callbacks passed to the constructor,
 * so each subclass decides what they mean.
 */
package com.fenvetro.dxmarket.client.presentation.autorized.base.instrument.search

import com.fenvetro.dxmarket.client.presentation.autorized.base.instrument.search.SearchInstrumentModel.SearchResult
import q.Instrument
import q.InstrumentState
import q.LV
import q.SearchInstrumentExchange
import q.SearchToolbarExchange
import q.SearchToolbarExchangeImpl

abstract class BaseSearchInstrumentExchange(
    watchListContent: LV<List<String>>,
    private val searchInstrumentModel: SearchInstrumentModel,
    private val selectable: Boolean,
    private val onInstrumentStateClicked: (InstrumentState) -> Unit,
    private val onInstrumentStateChecked: (InstrumentState, Boolean) -> Unit
) : SearchInstrumentExchange {

    /**
     * Only a Found result produces rows. Loading, Empty and Idle all give an empty list, so no
     * rows appear while a query is pending or after it matched nothing.
     */
    override val instrumentList: LV<List<InstrumentState>> =
        LV.k(searchInstrumentModel.state, watchListContent) { searchResult, watchlist ->
            when (searchResult) {
                is SearchResult.Found -> searchResult.items().map { instrument ->
                    searchResult.query.toInstrumentState(instrument, watchlist)
                }
                is SearchResult.Loading, is SearchResult.Empty -> emptyList()
                SearchResult.Idle -> emptyList()
            }
        }

    /**
     * This bound reference is the only place the private search function is used, so it is the
     * sole path from here into searchInstrumentModel.search.
     */
    override val searchToolbarExchange: SearchToolbarExchange =
        SearchToolbarExchangeImpl(::search)

    /**
     * Each of the four result kinds maps to exactly one screen state. The query carried by the
     * result is dropped here, because only instrumentList needs it.
     */
    override val state: LV<SearchInstrumentState> = searchInstrumentModel.state.P { searchResult ->
        when (searchResult) {
            is SearchResult.Loading -> SearchInstrumentState.Loading
            is SearchResult.Empty -> SearchInstrumentState.NoMatches
            is SearchResult.Found -> SearchInstrumentState.Results
            SearchResult.Idle -> SearchInstrumentState.Idle
        }
    }

    override fun onInstrumentStateClicked(item: InstrumentState) {
        onInstrumentStateClicked.invoke(item)
    }

    override fun onInstrumentStateChecked(
        item: InstrumentState,
        checked: Boolean
    ) {
        onInstrumentStateChecked.invoke(item, checked)
    }

    private fun search(query: String) {
        searchInstrumentModel.search(query)
    }

    // An instrument already in the watchlist can't be selected again
    private fun String.toInstrumentState(
        instrument: Instrument,
        watchList: List<String>
    ): InstrumentState {
        // Matching is by exact code against the watchlist strings. For example, with watchlist
        // ["EURUSD"] and selectable true, the instrument EURUSD gets isWatched true and a
        // selectable flag of false.
        val isWatched = instrument.code in watchList
        // The receiver string, which is the query that produced this result, is stored as the
        // fourth argument.
        return InstrumentState(
            instrument.code,
            instrument.name,
            instrument.description,
            this,
            isWatched,
            selectable && !isWatched
        )
    }
}
