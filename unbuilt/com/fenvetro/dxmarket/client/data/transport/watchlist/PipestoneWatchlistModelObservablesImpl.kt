/*
 * Turns platform feeds into Rx streams for watchlists. Each method gets its Feed from a provider
 * passed to the constructor at the moment it is called. It then either pushes a request object
 * into that feed inside a Completable, or maps the feed's typed responses into domain models. No
 * request is sent until the returned Completable is subscribed. Looking up a watchlist sets the
 * watchlists request before reading responses, while the content stream reads whatever the content
 * feed receives after subscribeWatchlistFor sets its request.
 */
package com.fenvetro.dxmarket.client.data.transport.watchlist

import android.util.Log
import com.fenvetro.dxmarket.client.common.extensions.asDataObservable
import com.fenvetro.dxmarket.client.common.extensions.asLazyDataObservable
import com.fenvetro.dxmarket.client.common.extensions.unwrapOptional
import com.fenvetro.mobile.dxplatform.api.quote.MiniChartRequestTO
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistTO
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistWithContentRequestTO
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistWithContentResponseTO
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistsRequestTO
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistsResponseTO
import com.fenvetro.pipestone.api.util.StringListTO
import io.reactivex.Completable
import io.reactivex.Observable
import q.Feed
import q.FeedType
import q.OptionalValue
import q.PipeFactory
import q.WatchlistDescription
import q.WatchlistModelObservables
import q.WatchlistWithInstruments
import q.toInstrumentInfo
import q.toWatchlistDescription
import q.toWatchlistInfo

/**
 *  Implementation of [WatchlistModelObservables]
 *
 *  This implementation can subscribe to watchlists, watchlists with content (there is own
 *  Feeds for this) and can request watchlist id or watchlist with instruments.
 *
 *  This implementation retrieves Feed objects from [PipeFactory] passed in constructor using State objects [FeedType]
 *  for mapping the actual Feed
 */
internal class PipestoneWatchlistModelObservablesImpl(
    private val watchlistWithContentFeed: () -> Feed,
    private val watchlistsFeed: () -> Feed,
    private val miniChartFeed: () -> Feed
) : WatchlistModelObservables {

    override fun subscribeMiniChartsFor(instruments: List<String>): Completable {
        // The feed is resolved when this method is called, but the request is only sent when the
        // returned Completable is subscribed. An exception from updateRequest reaches subscribers
        // as onError.
        return miniChartFeed()
            .let { feed ->
                Completable.fromCallable {
                    feed.updateRequest(
                        MiniChartRequestTO(
                            StringListTO(
                                instruments
                            )
                        )
                    )
                }
            }
    }

    override fun getWatchlistIdForCurrentAccount(watchlistName: String): Observable<WatchlistDescription> {
        // andThen subscribes to the response stream only after the request Completable completes,
        // so the request is set before any data is read. If several private watchlists share the
        // name, find returns the first one. If none matches, null is wrapped in OptionalValue.
        return watchlistsFeed()
            .let { feed ->
                createAccountWatchlistsRequest(feed).andThen(
                    feed.asDataObservable<WatchlistsResponseTO>()
                        .map { it.findPrivateWatchlistByName(watchlistName) }
                        .unwrapOptional()
                        .map { it.toWatchlistDescription() }
                )
            }
    }

    override fun subscribeWatchlistFor(watchlistDescription: WatchlistDescription): Completable {
        return watchlistWithContentFeed().let { watchlistContentFeed ->
            Completable.fromCallable {
                // On subscription, the content feed's request is replaced with the given
                // watchlist, converted to a WatchlistTO built from its id, name and type.
                watchlistContentFeed.setRequest(WatchlistWithContentRequestTO(watchlistDescription.toWatchlistTO()))
                Log.d(WATCHLIST_MODEL, "Subscribe to watchlist: $watchlistDescription")
            }
        }
    }

    override fun watchlistWithInstrumentsDescription(): Observable<WatchlistWithInstruments> {
        // The provider itself, not a resolved feed, is passed to asLazyDataObservable. Each
        // response becomes a WatchlistWithInstruments, with every instrument converted one by one.
        return watchlistWithContentFeed
            .asLazyDataObservable<WatchlistWithContentResponseTO>()
            .map {
                WatchlistWithInstruments(
                    it.watchlistWithContentTO.toWatchlistInfo(),
                    it.instruments.map { instrumentInfo -> instrumentInfo.toInstrumentInfo() }.e0()
                )
            }
    }

    private fun WatchlistsResponseTO.findPrivateWatchlistByName(watchlistName: String) =
        OptionalValue(watchlists.privateWatchlists.find { it.name == watchlistName })

    private fun createAccountWatchlistsRequest(watchlistFeed: Feed): Completable = Completable.fromCallable {
        watchlistFeed.setRequest(WatchlistsRequestTO())
        Log.d(WATCHLIST_MODEL, "Subscribe to account watchlists")
    }

    private fun WatchlistDescription.toWatchlistTO() = WatchlistTO(id, name, type)

    /**
     * Each lambda calls getPipe every time it is invoked. The content-feed provider looks up
     * FeedType.Accounts, the watchlists provider looks up FeedType.Watchlist, and the mini-chart
     * provider looks up FeedType.MiniCharts.
     */
    constructor(
        pipeFactory: PipeFactory
    ) : this(
        { pipeFactory.getPipe().getFeed(FeedType.Accounts) },
        { pipeFactory.getPipe().getFeed(FeedType.Watchlist) },
        { pipeFactory.getPipe().getFeed(FeedType.MiniCharts) }
    )

    companion object {
        private const val WATCHLIST_MODEL = "DXM-WATCHLIST_MODEL"
    }
}
