package com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.snackbar

import androidx.annotation.StringRes

/** Shows a result of a watchlist change on the all-watchlists screen, with an optional action. */
interface AllWatchlistSnackbar {
    fun show(message: Message)

    data class Message(val text: String, val action: SnackbarAction? = null, val type: Type) {
        enum class Type {
            SUCCESS,
            FAILURE,
        }
    }

    /** textRes labels the action; onClick runs when it is tapped. */
    data class SnackbarAction(@StringRes val textRes: Int, val onClick: () -> Unit)
}
