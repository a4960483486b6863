package com.fenvetro.dxmarket.client.ui.autorized.watchlist.instrument.edit.base

import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.Toolbar

import app.core.AppResourceIds
import shared.CreateWatchlistExchange
import app.core.StringResources
import app.core.ToolbarBinder
import shared.ToolbarModel
import shared.UiSchedulers
import app.core.addTo

/**
 * Adds success and error notices and a close toolbar to the shared edit screen.
 */
class CreateWatchlistFragment(
    private val createExchange: CreateWatchlistExchange,
    private val onClose: () -> Unit
) : AbstractEditWatchlistFragment(createExchange.actions()) {
    /**
     * Message streams are subscribed only while started, moved to the main thread for the
     * notifier, and cleared in onStop by the base class.
     */
    override fun onStart() {
        super.onStart()
        createExchange.successMessages().observeOn(UiSchedulers.main()).subscribe { title ->
            createExchange.notifier().showSuccess(title.resolve(requireContext()).toString())
        }.addTo(stopDisposables)
        createExchange.errorMessages().observeOn(UiSchedulers.main()).subscribe { message ->
            createExchange.notifier().showError(
                message.resolve(requireContext()).toString()
            )
        }.addTo(stopDisposables)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Toolbar>(AppResourceIds.toolbar).apply {
            // The toolbar model takes viewDisposables, so its subscriptions end with the view.
            ToolbarBinder.configure(
                view = this,
                model = ToolbarModel(
                    context = requireContext(),
                    disposable = viewDisposables,
                    title = getString(StringResources.createWatchlist),
                    imageSource = createExchange.imageSource()
                ),
            ) { onClose() }
        }
    }
}
