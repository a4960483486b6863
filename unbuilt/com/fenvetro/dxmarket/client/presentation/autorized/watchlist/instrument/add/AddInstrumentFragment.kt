/*
 * Search screen for adding instruments to a watchlist. While the fragment is started, each item
 * from the exchange's content becomes a notification naming its symbol. On stop it drops those
 * subscriptions and commits the pending changes, reporting any commit error through notifier.
 */
package com.fenvetro.dxmarket.client.presentation.autorized.watchlist.instrument.add

import android.os.Bundle
import android.view.View
import com.fenvetro.aurora.mobile.android.presentation.notification.NotificationCenter
import com.fenvetro.aurora.mobile.android.presentation.utils.containers.StringContainer
import io.reactivex.disposables.CompositeDisposable
import q.AddInstrumentExchange
import q.BaseSearchInstrumentFragment
import q.NotificationMessage
import app.core.StringRes
import q.addTo
import q.setupNotifications
import q.showNotification

class AddInstrumentFragment(private val exchange: AddInstrumentExchange) :
    BaseSearchInstrumentFragment(exchange) {

    private val disposables = CompositeDisposable()

    /**
     * Must be assigned before a commit error reaches onStop's handler, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var notifier: NotificationCenter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupNotifications()
    }

    /**
     * Subscribes here because onStop clears the bag. Start and stop must stay paired.
     */
    override fun onStart() {
        super.onStart()
        subscribeToEvents()
    }

    override fun onStop() {
        super.onStop()
        // clear disposes the current subscriptions but leaves the bag usable, so the next onStart
        // can add to it again.
        disposables.clear()
        exchange
            .applyChanges()
            .onErrorComplete {
                notifier.showError(it)
                true
            }
            .subscribe()
    }

    private fun subscribeToEvents() {
        exchange
            .content
            .map {
                // requireActivity throws if the fragment is detached; emissions arrive here only
                // between onStart and onStop, when the subscription is live.
                NotificationMessage(
                    StringContainer(
                        requireActivity().getString(StringRes.instrumentAddedTitle)
                    ),
                    StringContainer(
                        requireActivity().getString(StringRes.instrumentAddedMessage, it.symbol())
                    )
                )
            }
            .subscribe(this::showNotification)
            .addTo(disposables)
    }
}
