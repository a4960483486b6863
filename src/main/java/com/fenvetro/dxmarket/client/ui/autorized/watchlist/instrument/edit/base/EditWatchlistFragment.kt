/*
 * Screen for editing an existing watchlist, using the base list. The toolbar shows the watchlist's
 * name and a menu, and its add-symbols item triggers onAddSymbolsClick, just like the hint button.
 */
package com.fenvetro.dxmarket.client.ui.autorized.watchlist.instrument.edit.base

import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.Toolbar

import com.fenvetro.aurora.mobile.android.R

import app.core.AppResourceIds
import app.core.IconRes
import app.core.TitledToolbarConfiguration
import app.core.WatchlistExchange
import app.core.configure

class EditWatchlistFragment(
    private val editExchange: WatchlistExchange,
    private val onClose: () -> Unit
) : AbstractEditWatchlistFragment(editExchange.actions()) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Toolbar>(AppResourceIds.toolbar).apply {
            configure(TitledToolbarConfiguration(title = editExchange.name, icon = IconRes.navigation_icon)) { onClose() }
            inflateMenu(R.menu.edit_watchlist)
            // If the menu item has no action view, no click listener is attached.
            menu.findItem(AppResourceIds.addSymbolsItem).actionView?.setOnClickListener {
                editExchange
                    .actions()
                    .onAddSymbolsClick()
            }
        }
    }
}
