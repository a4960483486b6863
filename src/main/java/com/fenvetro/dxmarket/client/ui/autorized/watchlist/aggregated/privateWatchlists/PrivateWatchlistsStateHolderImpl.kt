/*
 * Derives the screen state from the model's loaded flag: true gives ContentState and false gives
 * IndicationState. Repeats are dropped, so the flags true, true, false emit ContentState and then
 * IndicationState.
 */
package com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.privateWatchlists

import app.core.AllWatchlistsModel
import io.reactivex.Observable

class PrivateWatchlistsStateHolderImpl(
    allWatchlistsModel: AllWatchlistsModel
) : PrivateWatchlistsStateHolder {

    override val state: Observable<PrivateWatchlistsStateHolder.ScreenState> = allWatchlistsModel.observeLoaded()
        .map(::mapLoadedToState)
        .distinctUntilChanged()

    private companion object {

        fun mapLoadedToState(isLoaded: Boolean): PrivateWatchlistsStateHolder.ScreenState = when {
            isLoaded -> PrivateWatchlistsStateHolder.ScreenState.ContentState
            else -> PrivateWatchlistsStateHolder.ScreenState.IndicationState
        }
    }
}
