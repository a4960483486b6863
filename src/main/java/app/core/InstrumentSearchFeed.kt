package app.core

import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentTO
import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentsRequestTO
import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentsResponseTO
import com.fenvetro.mobile.dxplatform.api.position.InstrumentsSearchTypeEnum
import io.reactivex.subjects.BehaviorSubject

/**
 * Turns instrument search queries into requests on one shared feed and exposes every response as a
 * search result stream.
 */
internal class InstrumentSearchFeed(
    client: ApiClient
) : ValueResult {

    private val searchFeed: Feed = client.getFeed(FeedTypes.INSTRUMENT_SEARCH)

    val results = ClientObservables.fromFeed(searchFeed).map { response ->
        toSearchResult(response)
    }

    /**
     * How many queries were sent; each answer is kept with the count it answers, so an answer
     * that comes before the model subscribes is not lost and an older one is not shown.
     */
    @Volatile
    private var requests = 0

    private val answers = BehaviorSubject.create<Pair<Int, SearchResult>>()

    init {
        results.subscribe { answers.onNext(requests to it) }
    }

    /**
     * Loading until the feed answers the query last sent; a failed search shows no instruments.
     */
    override fun observeResults(): Observable<SearchDataState> = Observable.defer {
        val asked = requests
        answers.filter { it.first == asked }.map<SearchDataState> { (_, result) ->
            when (result) {
                is SearchResult.Success -> SearchDataState.Loaded(result.instruments)
                is SearchResult.Failure -> SearchDataState.Loaded(emptyList())
            }
        }.startWith(SearchDataState.Loading)
    }

    /**
     * Supplies this search.
     */
    val searchSupplier: HistoryService = HistoryService { this }

    override fun search(query: String) {
        val request = InstrumentsRequestTO().apply {
            // Only the query text and the search type are set; each call sends a new request on
            // the same feed.
            setSubstring(query)
            setSearchType(InstrumentsSearchTypeEnum.SUBSTRING)
        }

        requests++
        searchFeed.updateRequest(request)
    }

    private fun toSearchResult(state: OrderSubmitState): SearchResult {
        return when (state) {
            is OrderSubmitState.OrderSubmitSuccess -> {
                // The cast assumes every success on this feed carries an instruments response; any
                // other type throws here.
                val response = state.response as InstrumentsResponseTO
                SearchResult.Success(response.instruments.filterIsInstance<InstrumentTO>().map { instrument ->
                    InstrumentMapper.map(instrument)
                })
            }
            is OrderSubmitState.OrderSubmitFailure -> SearchResult.Failure()
        }
    }
}
