/*
 * Exposes mini-chart data from the MiniCharts feed as Rx streams of domain values. One stream
 * waits for the connection to report Connected and then follows the feed's state: each success
 * becomes a list of mini-chart infos and each failure becomes a Failure state. The other stream
 * maps the feed's data responses directly. The pipe is fetched from the factory each time a feed
 * is looked up.
 */
package com.fenvetro.dxmarket.client.data.transport.watchlist

import com.fenvetro.aurora.mobile.android.interactors.connection.Connected
import com.fenvetro.dxmarket.client.common.extensions.FeedState
import com.fenvetro.dxmarket.client.common.extensions.asDataObservable
import com.fenvetro.dxmarket.client.common.extensions.asFeedStateObservable
import com.fenvetro.mobile.dxplatform.api.quote.MiniChartResponseTO
import io.reactivex.Observable
import kotlinx.coroutines.rx2.asObservable
import q.ConnectionStateAware
import q.FeedType
import q.PipeFactory
import q.WatchlistDataState
import q.WatchlistObservables
import q.toMiniChartInfo

/**
 *  Implementation of [WatchlistObservables]
 *
 *  This implementation can subscribe to mini charts and has two states of MiniCharts observables - converted
 *        and not.
 *
 *  This implementation retrieves Feed objects from [PipeFactory] passed in constructor using State objects [FeedType]
 *  for mapping the actual Feed
 */
internal class PipestoneWatchlistObservablesImpl(
    private val pipeFactory: PipeFactory,
    private val connectionStateAware: ConnectionStateAware
) : WatchlistObservables {

    private val pipe get() = pipeFactory.getPipe()

    override fun watchlistDataObservable(): Observable<WatchlistDataState> {
        return connectionStateAware
            .observe()
            .asObservable()
            .filter { it is Connected }
            .flatMap {
                // flatMap keeps earlier inner streams alive, so each further Connected event adds
                // another feed-state subscription merged into the output.
                pipe.getFeed(FeedType.MiniCharts).asFeedStateObservable()
            }.map {
                when (it) {
                    is FeedState.Success -> {
                        // The cast throws ClassCastException if the feed yields a value of another
                        // type, which ends the stream with an error.
                        WatchlistDataState.Success(
                            (it.value as MiniChartResponseTO)
                                .miniCharts
                                .map { it.toMiniChartInfo() }
                        )
                    }
                    is FeedState.Failure -> {
                        WatchlistDataState.Failure()
                    }
                }
            }
    }

    override fun watchlistChartObservable() =
        pipe.getFeed(FeedType.MiniCharts)
            .asDataObservable<MiniChartResponseTO>()
            .map { miniChartResponseTO ->
                miniChartResponseTO
                    .miniCharts
                    .map { it.toMiniChartInfo() }
            }
}
