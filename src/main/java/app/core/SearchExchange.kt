package app.core

import io.reactivex.Observable

/**
 * The search toolbar's side of a search: the query typed, and the query to show.
 */
interface SearchExchange {
    fun search(query: String)

    fun queryState(): Observable<String>
}
