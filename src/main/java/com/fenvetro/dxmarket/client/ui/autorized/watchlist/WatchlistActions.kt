/*
 * Defines the contract between the watchlist screens and the flow that navigates: each open method
 * is a request, and state delivers those requests as WatchlistEvent values, one subtype per kind
 * of request.
 */
package com.fenvetro.dxmarket.client.ui.autorized.watchlist

import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.WatchlistScreenData
import io.reactivex.Observable

interface WatchlistActions {
    val state: Observable<WatchlistEvent>

    fun openInstrumentDetails(symbol: String)
    fun openAddInstrument()
    fun openAccountDetails()
    fun openAllWatchlists()
    fun openEditWatchlist(watchlist: WatchlistScreenData)

    /**
     * Data classes carry the argument of their request, while the objects stand for requests
     * without arguments and can be matched by identity.
     */
    sealed class WatchlistEvent {
        data class InstrumentDetails(val symbol: String): WatchlistEvent()
        data class EditWatchlist(val watchlist: WatchlistScreenData): WatchlistEvent()
        object AccountDetailsEvent: WatchlistEvent()
        object AllWatchlistsEvent: WatchlistEvent()
        object AddInstrumentEvent: WatchlistEvent()
        object OpenWatchlistEvent: WatchlistEvent()
    }
}
