/*
 * Declares what the full watchlist screen can ask for, and two streams the coordinator reads:
 * events it hands to the close transition, and destinations it turns into navigation.
 */
package com.fenvetro.dxmarket.client.ui.autorized.watchlist.full

import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.WatchlistScreenData
import io.reactivex.Observable

interface FullWatchlistActions {

    fun openInstrumentDetails(symbol: String)

    fun openAllWatchlists()

    fun openAddInstrument()

    fun openAccountDetails()

    fun openEditWatchlist(watchlist: WatchlistScreenData)

    /**
     * Each event goes to the flow's close transition; none of them navigate inside the flow.
     */
    val events: Observable<NavigationEvent>

    val state: Observable<Destination>

    sealed class NavigationEvent {
        object DismissEvent : NavigationEvent()
        object RefreshEvent : NavigationEvent()
        object BackEvent : NavigationEvent()
        data class OpenEditWatchlistEvent(val watchlist: WatchlistScreenData) : NavigationEvent()
        data class OpenInstrumentDetailsEvent(val symbol: String) : NavigationEvent()
    }

    sealed class Destination{
        object ShowWatchlistDestination: Destination()
        object ShowIndicationDestination: Destination()
    }
}
