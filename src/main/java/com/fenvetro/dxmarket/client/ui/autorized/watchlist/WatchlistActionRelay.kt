/*
 * Turns watchlist navigation requests into a single hot event stream: each open method pushes the
 * matching WatchlistEvent into one PublishSubject, and state hands out that subject so observers
 * receive the events. A PublishSubject replays nothing, so events sent before anyone subscribes
 * are lost.
 */
package com.fenvetro.dxmarket.client.ui.autorized.watchlist

import com.fenvetro.dxmarket.client.ui.autorized.watchlist.WatchlistActions.WatchlistEvent
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.WatchlistScreenData
import io.reactivex.subjects.PublishSubject
import io.reactivex.Observable

class WatchlistActionRelay: WatchlistActions {

    /**
     * Emits on the caller's thread, at the moment an open method is called; observers choose their
     * own scheduler.
     */
    private val subject = PublishSubject.create<WatchlistEvent>()

    /**
     * Exposes the subject itself through the Observable type; callers receive the same instance.
     */
    override val state: Observable<WatchlistEvent> = subject

    override fun openInstrumentDetails(symbol: String) {
        subject.onNext(WatchlistEvent.InstrumentDetails(symbol))
    }

    override fun openAllWatchlists() {
        subject.onNext(WatchlistEvent.AllWatchlistsEvent)
    }

    override fun openAddInstrument() {
        subject.onNext(WatchlistEvent.AddInstrumentEvent)
    }

    override fun openAccountDetails() {
        subject.onNext(WatchlistEvent.AccountDetailsEvent)
    }

    override fun openEditWatchlist(watchlist: WatchlistScreenData) {
        subject.onNext(WatchlistEvent.EditWatchlist(watchlist))
    }
}
