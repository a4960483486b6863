package com.fenvetro.dxmarket.client.ui.autorized.watchlist.instrument.edit.base

import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.Toolbar

import com.fenvetro.dxmarket.client.ui.autorized.watchlist.instrument.edit.toolbar.TitleToolbarExchange

import app.core.AppResourceIds
import app.core.ColorRes
import app.core.IconRes
import app.core.MenuItem2
import shared.MenuRes
import app.core.ScreenDependencies
import app.core.ToolbarBinder

/**
 * Edits an existing watchlist; the toolbar shows its name and an add-symbols action.
 */
class EditWatchlistFragment(
    private val editExchange: ScreenDependencies,
    private val onClose: () -> Unit
) : AbstractEditWatchlistFragment(editExchange.actions()) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Toolbar>(AppResourceIds.toolbar).apply {
            // The toolbar exchange is cast to TitleToolbarExchange; any other type throws
            // ClassCastException here.
            ToolbarBinder.configure(
                view = this,
                model = MenuItem2(
                    title = (editExchange.toolbarExchange() as TitleToolbarExchange).getWatchlistName(),
                    tint = ColorRes.toolbarTint,
                    drawable = IconRes.navigationIcon
                ),
                onNavigateBack = { onClose() })
            inflateMenu(MenuRes.editWatchlist)
            // The click listener goes on the action view, so an item without one gets no click
            // handler.
            menu.findItem(AppResourceIds.addSymbolsItem).actionView?.setOnClickListener {
                editExchange
                    .actions()
                    .onAddSymbolsClick()
            }
        }
    }
}
