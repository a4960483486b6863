/*
 * Maps the shared loaded flag to the flow screen state: LoadedState when true, LoadingState when
 * false.
 */
package com.fenvetro.dxmarket.client.presentation.autorized.watchlist.aggregated.privateWatchlists

import shared.AllWatchlistsModel

internal class PrivateWatchlistsFlowModelImpl(
    allWatchlistsModel: AllWatchlistsModel,
) : PrivateWatchlistsFlowModel {

    override val state = allWatchlistsModel.loaded
        .map { isLoaded ->
            if (isLoaded) {
                PrivateWatchlistsFlowModel.ScreenState.LoadedState
            } else {
                PrivateWatchlistsFlowModel.ScreenState.LoadingState
            }
        }
        .distinctUntilChanged()
}
