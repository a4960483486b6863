package com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.renaming

import io.reactivex.Observable

/** The rename dialog's side: the name typed so far, whether it is acceptable, and the outcome. */
interface RenameWatchlistExchange {
    val state: Observable<StatusUpdate>

    val name: String

    fun confirm()

    fun cancel()

    fun onNameChanged(newName: String)

    data class StatusUpdate(val status: Status)

    /** Only VALID means the name is acceptable; each INVALID value names the reason. */
    enum class Status {
        VALID,
        INVALID_TOO_SHORT,
        INVALID_TOO_LONG,
        INVALID_EXISTED,
    }
}
