/*
 * These are the two forms of full watchlist content. Both carry the rows and an isEditable flag,
 * and Empty also carries the name shown as its title.
 */
package com.fenvetro.dxmarket.client.ui.autorized.watchlist.full.content

import app.core.WatchlistContent

sealed interface WatchlistContentState {
    data class Empty(
        val data: WatchlistContent, val isEditable: Boolean, val name: String
    ) : WatchlistContentState

    data class Content(val data: WatchlistContent, val isEditable: Boolean) :
        WatchlistContentState
}
