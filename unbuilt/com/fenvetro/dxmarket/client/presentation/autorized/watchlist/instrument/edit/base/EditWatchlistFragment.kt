/*
 * Shows the edit list through AbstractEditWatchlistFragment, using the contract's instruments
 * exchange. Around it, the fragment sets the toolbar title, adds an add-instruments menu action
 * and shows the contract's error messages as notifications.
 */
package com.fenvetro.dxmarket.client.presentation.autorized.watchlist.instrument.edit.base

import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import app.core.AppColors
import q.Arguments
import q.EditWatchlistContract
import q.MenuResources
import app.core.NavigationIds
import q.TitleToolbarExchange
import q.setArguments

internal class EditWatchlistFragment(
    val exchange: EditWatchlistContract
) : AbstractEditWatchlistFragment(exchange.instrumentsExchange) {

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws if the contract's toolbarExchange is not a TitleToolbarExchange.
        setArguments(
            this,
            Arguments((exchange.toolbarExchange as TitleToolbarExchange).title, AppColors.toolbarNavigationIcon)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call, onCreateOptionsMenu is never invoked.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(MenuResources.editWatchlist, menu)
        // If the menu item has no action view, no click listener is set.
        menu.findItem(NavigationIds.addInstruments).actionView?.setOnClickListener {
            exchange.instrumentsExchange.onAddInstrumentsClick()
        }
    }

    override fun onStart() {
        super.onStart()
        // Messages are moved to the main thread before requireContext and the notifier are used.
        // The subscription is added to stopDisposables.
        exchange.subjectStream
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                exchange.notifier.show(it.asString(requireContext()).toString())
            }.addTo(stopDisposables)
    }
}
