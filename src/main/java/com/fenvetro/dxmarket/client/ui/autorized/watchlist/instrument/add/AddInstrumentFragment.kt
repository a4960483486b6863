/*
 * Search screen for adding instruments. From onStart it listens to the exchange's watchlist
 * content, turns each emitted item into a title and a message naming that instrument, and shows
 * them through the notifier. On stop it drops that subscription and asks the exchange to apply its
 * changes, so this happens each time the screen leaves the foreground.
 */
package com.fenvetro.dxmarket.client.ui.autorized.watchlist.instrument.add

import app.core.BaseInjectedSearchFragment
import app.core.PairFactory
import app.core.SearchInstrumentItemState
import app.core.StringResources
import app.core.WatchListSearchExchange
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import com.fenvetro.aurora.mobile.android.presentation.notification.Notifier

class AddInstrumentFragment(
    private val exchange: WatchListSearchExchange,
    private val onClose: () -> Unit,
) : BaseInjectedSearchFragment(exchange, onClose) {

    /**
     * Not assigned in this class; it must be set before the first content item arrives, or
     * showInstrumentNotification fails on the uninitialized property.
     */
    lateinit var notifier: Notifier

    private val disposables = CompositeDisposable()

    private fun subscribeToInstruments() {
        exchange
            .getWatchListContent()
            .map { buildInstrumentMessage(it) }
            .subscribe { showInstrumentNotification(it) }
            .addTo(disposables)
    }

    private fun buildInstrumentMessage(instrument: SearchInstrumentItemState): Pair<String, String> {
        val closed = requireActivity().getString(StringResources.instrumentNotificationTitle)
        val added = requireActivity().getString(StringResources.instrumentNotificationMessage, instrument.instrumentName)
        return PairFactory.of(closed, added)
    }

    private fun showInstrumentNotification(pair: Pair<String, String>) {
        notifier.info(pair.second, pair.first, pair.first)
    }

    override fun onStart() {
        super.onStart()
        subscribeToInstruments()
    }

    override fun onStop() {
        super.onStop()
        // clear, unlike dispose, leaves the container usable, so the next onStart can add a fresh
        // subscription to it.
        disposables.clear()
        exchange.applyChanges().subscribe()
    }
}
