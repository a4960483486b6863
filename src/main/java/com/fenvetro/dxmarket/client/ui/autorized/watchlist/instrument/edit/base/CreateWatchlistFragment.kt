package com.fenvetro.dxmarket.client.ui.autorized.watchlist.instrument.edit.base

import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.Toolbar

import app.core.AppResourceIds
import app.core.IconRes
import app.core.MenuItem2
import app.core.StringResources
import app.core.WatchlistExchange
import app.core.configure
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo

/**
 * Adds success and error notices and a close toolbar to the shared edit screen.
 */
class CreateWatchlistFragment(
    private val createExchange: WatchlistExchange,
    private val onClose: () -> Unit
) : AbstractEditWatchlistFragment(createExchange.actions()) {
    /**
     * Message streams are subscribed only while started, moved to the main thread for the
     * notifier, and cleared in onStop by the base class.
     */
    override fun onStart() {
        super.onStart()
        createExchange.successMessages().observeOn(AndroidSchedulers.mainThread()).subscribe { title ->
            createExchange.notifier().info(title)
        }.addTo(stopDisposables)
        createExchange.errorMessages().observeOn(AndroidSchedulers.mainThread()).subscribe { message ->
            createExchange.notifier().error(message)
        }.addTo(stopDisposables)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Toolbar>(AppResourceIds.toolbar).apply {
            configure(MenuItem2(getString(StringResources.createWatchlist), icon = IconRes.navigation_icon)) { onClose() }
        }
    }
}
