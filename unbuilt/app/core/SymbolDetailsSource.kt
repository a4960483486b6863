/*
 * Opens a symbol-detail feed for one instrument and maps each emission to a symbol details model.
 */
package app.core

import com.fenvetro.mobile.dxplatform.api.quote.SymbolDetailProvider

class SymbolDetailsSource(
    private val client: ApiClient
) : StatisticsObservables {

    override fun create(instrumentSymbol: String): Observable<SymbolDetailsResult> {
        // The request id is "chart_details_" plus the symbol, so the same symbol always yields the
        // same id.
        val feed = client.getFeed(
            FeedRequest(
                SymbolDetailProvider.INSTANCE,
                "chart_details_$instrumentSymbol"
            )
        )

        return feed.toObservable().map { it.toSymbolDetailsModel() }
    }
}
