/*
 * Turns text queries into a stream of search results. search passes each query to the backing
 * source and pushes it into a relay. state then switches to that source's results, mapped for the
 * newest query. An empty query yields a single idle result instead.
 */
package com.fenvetro.dxmarket.client.ui.autorized.base.instrument.search

import app.core.SearchDataState
import app.core.ValueResult
import com.fenvetro.dxmarket.client.ui.autorized.base.instrument.search.InstrumentSearchContract.SearchResult
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.subjects.BehaviorSubject

class SearchViewModelImpl(private val searchObservables: ValueResult) : InstrumentSearchContract {

    /**
     * Seeded with an empty query, so a new subscriber to state gets IdleResult at once.
     */
    private val queryRelay = BehaviorSubject.createDefault("")

    /**
     * switchMap drops the stream for the previous query, so results stop being mapped for an older
     * query once a newer one arrives.
     */
    override val state: Observable<SearchResult> = queryRelay.switchMap { query ->
        performSearch(query)
    }

    override fun search(query: String) {
        searchObservables.search(query)
        queryRelay.onNext(query)
    }

    private fun performSearch(query: String): ObservableSource<SearchResult> {
        return if (query.isNotEmpty()) {
            searchObservables.observeResults().map { result ->
                result.toSearchResult(query)
            }
        } else {
            Observable.just(SearchResult.IdleResult)
        }
    }

    private fun SearchDataState.toSearchResult(query: String): SearchResult {
        return when (this) {
            is SearchDataState.Loading -> SearchResult.Loading(query)
            is SearchDataState.Loaded -> when {
                // Loaded with empty data becomes NoResults; for example, query "abc" with no
                // matches gives NoResults("abc").
                data.isEmpty() -> SearchResult.NoResults(query)
                else -> SearchResult.HasResult(query, data)
            }
        }
    }
}
