/*
 * Hosts the watchlist-creation screen on top of AbstractEditWatchlistFragment. It installs a
 * name-editing toolbar bound to the exchange's presenter, and while started it shows the
 * exchange's messages and errors through its notifier.
 */
package com.fenvetro.dxmarket.client.presentation.autorized.watchlist.instrument.edit.base

import android.content.Context
import com.fenvetro.dxmarket.client.presentation.autorized.watchlist.instrument.edit.toolbar.EditWatchlistNameToolbar
import app.core.StringRes
import common.setToolbar
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo

class CreateWatchlistFragment(
    private val exchange: CreateWatchlistExchange
) : AbstractEditWatchlistFragment(exchange.instrumentsExchange) {

    /**
     * Gives callers the exchange this fragment was built with.
     */
    fun getExchange(): CreateWatchlistExchange = exchange

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The back button goes through the activity's OnBackPressedDispatcher, so any registered
        // back callbacks run first.
        setToolbar(
            EditWatchlistNameToolbar(
                context = requireContext(),
                disposables = getViewDisposables(),
                title = getString(StringRes.createWatchlistTitle),
                presenter = exchange.toolbar,
                onBack = { requireActivity().onBackPressedDispatcher.onBackPressed() }
            )
        )
    }

    override fun onStart() {
        super.onStart()

        // The result is observed on the main thread because the save emits from the action
        // sources' threads. Messages sent while the fragment is stopped are dropped, since the
        // subject does not replay.
        exchange.messageStream.observeOn(AndroidSchedulers.mainThread()).subscribe {
            exchange.notifier.showMessage(it.resolve(requireContext()).toString())
        }.addTo(getStopDisposables())

        // Errors use the same main-thread hand-off as messages, but are shown with showError
        // instead.
        exchange.errorStream.observeOn(AndroidSchedulers.mainThread()).subscribe {
            exchange.notifier.showError(it.resolve(requireContext()).toString())
        }.addTo(getStopDisposables())
    }

}
