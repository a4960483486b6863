/*
 * Maps AllWatchlistsModel's loaded flag to the flow's Loading or Loaded state and drops repeats:
 * the flags true, true, false, false, true emit Loaded, Loading, Loaded.
 */
package com.fenvetro.dxmarket.client.presentation.autorized.watchlist.aggregated.publicWatchlists

import com.fenvetro.dxmarket.client.presentation.autorized.watchlist.aggregated.publicWatchlists.fragment.AllWatchlistsModel

class PublicWatchlistsFlowModelImpl(
    allWatchlistsModel: AllWatchlistsModel
) : MigrationKey {

    override val state = allWatchlistsModel
        .observeIsLoaded()
        .map { isLoaded ->
            if (isLoaded) {
                MigrationKey.MigrationKeyFactory.Loaded
            } else {
                MigrationKey.MigrationKeyFactory.Loading
            }
        }
        .distinctUntilChanged()
}
