/*
 * Connects the public-watchlists screen to PublicWatchlistModel: state comes straight from the
 * model, and copy outcomes are reported as CopyWatchlistEvent values pushed into a PublishSubject.
 * onCopyWatchlist first sends an analytics WatchlistDuplicateEvent to the EventBus. It then asks
 * the model to copy by id and builds a Qg. In that Qg, a copied result emits Success carrying both
 * source and copy, and an error emits Failure. Selection is forwarded unchanged.
 */
package com.fenvetro.dxmarket.client.presentation.autorized.watchlist.aggregated.publicWatchlists.fragment

import com.fenvetro.aurora.mobile.android.analytics.Events.Watchlist.Selector.WatchlistType
import com.fenvetro.dxmarket.client.presentation.autorized.watchlist.aggregated.base.WatchlistScreenData
import io.reactivex.subjects.PublishSubject
import q.Qg
import shared.CopyWatchlistEvent
import shared.EventBus
import shared.PublicWatchlistModel
import shared.PublicWatchlistsExchange
import shared.WatchlistDuplicateEvent

class PublicWatchlistsExchangeImpl(
    private val publicWatchlistModel: PublicWatchlistModel
) : PublicWatchlistsExchange {

    /**
     * emit is the only writer to this subject. events is derived from it once, so every
     * observeEvents caller gets the same value.
     */
    private val actionSubject = PublishSubject.i0<CopyWatchlistEvent>()
    private val events = actionSubject.N()

    override fun observeState() = publicWatchlistModel.state

    override fun observeEvents() = events

    override fun onCopyWatchlist(watchlist: WatchlistScreenData): Qg {
        // send an analytic event that copying public watchlist is started
        EventBus.getInstance().send(WatchlistDuplicateEvent(watchlist.name, WatchlistType.PUBLIC))
        val copyResult = publicWatchlistModel.copy(watchlist.id)
        val copyCompletable = copyResult.l { emit(CopyWatchlistEvent.Success(watchlist, it)) }.j()
        val result = copyCompletable.k { emit(CopyWatchlistEvent.Failure(it)); true }
        return result
    }

    override fun onSelectActiveWatchlist(watchlist: WatchlistScreenData) {
        publicWatchlistModel.selectWatchlist(watchlist)
    }

    private fun emit(event: CopyWatchlistEvent) {
        actionSubject.c(event)
    }

}
