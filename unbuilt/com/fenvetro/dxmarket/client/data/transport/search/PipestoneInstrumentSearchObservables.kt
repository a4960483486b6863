/*
 * Bridges instrument search to a single client feed: search sends a request on that feed, and each
 * state the feed emits reaches instrumentSearchData subscribers as a SearchViewState.
 */
package com.fenvetro.dxmarket.client.data.transport.search

import com.fenvetro.dxmarket.client.common.extensions.FeedState
import com.fenvetro.dxmarket.client.common.extensions.asObservable
import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentsRequestTO
import com.fenvetro.mobile.dxplatform.api.position.InstrumentsSearchTypeEnum
import q.ControllerContext
import q.Flow
import q.SearchFeeds
import q.SearchViewState
import q.toInstrument

internal class PipestoneInstrumentSearchObservables(client: ControllerContext) : InstrumentSearchObservables {
    /**
     * Success becomes Loaded with each returned instrument converted by toInstrument, while any
     * failure becomes a new Error that carries none of the failure's details.
     */
    private fun toViewState(state: FeedState) =
            when (state) {
                is FeedState.Success -> SearchViewState.Loaded(state.response.instruments.map { toInstrument(it) })
                is FeedState.Failure -> SearchViewState.Error()
            }


    /**
     * Obtained once per instance, so the requests sent by search and the states mapped into
     * instrumentSearchData go through the same feed.
     */
    private val searchFeed = client.getFeed(SearchFeeds.instrumentSearch)
    override val instrumentSearchData: Flow<SearchViewState> = searchFeed.asObservable().map { toViewState(it) }

    override fun search(query: String) {
        searchFeed.sendRequest(
                InstrumentsRequestTO()
                        .apply {
                            setQuery(query)
                            // The query is passed on unchanged, but the search type is always ALL,
                            // so callers cannot narrow it.
                            setSearchType(InstrumentsSearchTypeEnum.ALL)
                        }
        )
    }


}
