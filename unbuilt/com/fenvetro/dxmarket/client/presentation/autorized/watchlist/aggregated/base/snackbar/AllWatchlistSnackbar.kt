/*
 * Describes a snackbar contract that shows a message typed as SUCCESS or FAILURE, with an optional
 * action.
 */
package com.fenvetro.dxmarket.client.presentation.autorized.watchlist.aggregated.base.snackbar

import androidx.annotation.StringRes

interface AllWatchlistSnackbar {
    fun show(message: Message)

    data class Message(
        val message: String,
        val action: Action? = null,
        val type: Type
    ) {

        enum class Type {
            SUCCESS,
            FAILURE;
        }
    }

    data class Action(@StringRes val name: Int, val callback: () -> Unit)
}
