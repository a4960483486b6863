/*
 * Provides mini-chart lists from the MINI_CHARTS feed. observeFeedState waits for a Connected
 * state before it subscribes to the feed, while miniCharts2 reads the feed directly.
 */
package app.core

import com.fenvetro.aurora.mobile.android.interactors.connection.Connected
import kotlinx.coroutines.rx2.asObservable

class MiniChartFeedRepository(
    private val pipeFactory: PipeFactory,
    private val connectionStateAware: PortfolioRepository
) : MiniChartProvider {

    /**
     * A getter, so pipeFactory.getClient() runs again on every access.
     */
    val feedPipe get() = pipeFactory.getClient()

    override fun observeFeedState(): Observable<Option<List<MiniChartItem>>> {
        return connectionStateAware.observeConnectionState().asObservable()
            .filter { it is Connected }
            .flatMap {
                feedPipe
                    .getFeed(ConfigKeys.MINI_CHARTS).fromFeedResponses()
            }
            .map {
                // A No response becomes an empty Option, so subscribers can tell "no data" apart
                // from an empty chart list.
                when (it) {
                    is FeedResponse.No -> Option.None()
                    is FeedResponse.Yes -> Option.Some(it.data.miniCharts
                        .map(MiniChartMapper::toMiniChartItem))
                }
            }
    }

    override val miniCharts2: Observable<List<MiniChartItem>>
        get() = feedPipe
            .getFeed(ConfigKeys.MINI_CHARTS).fromFeed()
            .map { it.miniCharts.map(MiniChartMapper::toMiniChartItem) }
}
