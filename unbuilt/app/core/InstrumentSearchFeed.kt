package app.core

import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentsRequestTO
import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentsResponseTO
import com.fenvetro.mobile.dxplatform.api.position.InstrumentsSearchTypeEnum

/**
 * Turns instrument search queries into requests on one shared feed and exposes every response as a
 * search result stream.
 */
internal class InstrumentSearchFeed(
    client: ApiClient
) : SearchFeed {

    private val searchFeed: Feed = client.getFeed(FeedTypes.INSTRUMENT_SEARCH)

    override val results = ObservableFactory2.fromFeed(searchFeed).map { response ->
        toSearchResult(response)
    }

    override fun search(query: String) {
        val request = InstrumentsRequestTO().apply {
            // Only the query text and the search type are set; each call sends a new request on
            // the same feed.
            Q(query)
            P(InstrumentsSearchTypeEnum.y)
        }

        searchFeed.request(request)
    }

    private fun toSearchResult(state: OrderSubmitState): SearchResult {
        return when (state) {
            is OrderSubmitState.OrderSubmitSuccess -> {
                // The cast assumes every success on this feed carries an instruments response; any
                // other type throws here.
                val response = state.response as InstrumentsResponseTO
                SearchResult.Success(response.instruments.map { i ->
                    InstrumentMapper.map(i)
                })
            }
            is OrderSubmitState.OrderSubmitFailure -> SearchResult.Failure()
        }
    }
}
