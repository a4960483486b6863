/*
 * Contract for renaming a watchlist: read and set the name, then cancel or confirm, while state
 * reports whether the name is valid.
 */
package com.fenvetro.dxmarket.client.presentation.autorized.watchlist.aggregated.renaming

import q.StateSource

interface RenameWatchlistExchange {

    val state: StateSource<State>

    fun getName(): String

    fun setName(newName: String)

    fun cancel()

    fun confirm()

    data class State(val status: Status)

    enum class Status {
        VALID,
        INVALID_TOO_SHORT,
        INVALID_TOO_LONG,
        INVALID_EXISTED
    }
}
