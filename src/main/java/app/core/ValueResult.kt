package app.core

import io.reactivex.Observable

/**
 * One value a [HistoryService] supplies: the instrument search the search model runs on (a query
 * sent, and the answers as they come).
 */
interface ValueResult {
    fun search(query: String)

    fun observeResults(): Observable<SearchDataState>
}
