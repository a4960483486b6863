/*
 * Exposes only the public watchlists held by AllWatchlistsModel, and forwards selection and copy
 * requests. The state starts from model.observeWatchlists(). It keeps entries whose type is
 * WatchlistType.PUBLIC and wraps the resulting list in PublicWatchlistsState. Selecting passes
 * only the watchlist id to AllWatchlistsModel. Copying goes through WatchlistActions and turns the
 * action's result into WatchlistScreenData.
 */
package com.fenvetro.dxmarket.client.presentation.autorized.watchlist.aggregated.publicWatchlists.fragment

import com.fenvetro.dxmarket.client.data.transport.watchlist.WatchlistType
import com.fenvetro.dxmarket.client.presentation.autorized.watchlist.aggregated.base.WatchlistScreenData
import q.Ki0
import q.LV
import shared.ActionResult
import shared.AllWatchlistsModel
import shared.PublicWatchlistModel
import shared.PublicWatchlistsState
import shared.WatchlistActions
import shared.WatchlistDto
import shared.WatchlistMapper

class PublicWatchlistModelImpl(
    private val allWatchlistsModel: AllWatchlistsModel,
    private val actions: WatchlistActions
) : PublicWatchlistModel {

    override val state = getPublicWatchlists(allWatchlistsModel).P { PublicWatchlistsState(it) }

    override fun selectWatchlist(watchlist: WatchlistScreenData) {
        allWatchlistsModel.selectWatchlist(watchlist.id)
    }

    override fun copy(id: Int): Ki0<WatchlistScreenData> {
        val copyResult = actions.copyWatchlist(id)
        // A Failure rethrows its carried error inside the lambda. A Success casts its value to
        // WatchlistDto before mapping, so a value of any other type fails with a
        // ClassCastException.
        val copied = copyResult.l { when (it) {
            is ActionResult.Failure -> throw it.error
            is ActionResult.Success -> WatchlistMapper.toScreenData(it.value as WatchlistDto)
        } }
        return copied
    }

    private fun getPublicWatchlists(model: AllWatchlistsModel): LV<List<WatchlistScreenData>> {
        val watchlists = model.observeWatchlists()
        val publicWatchlists = watchlists.P {
            listScreenData -> listScreenData.filter { it.type == WatchlistType.PUBLIC }
        }
        return publicWatchlists
    }

}
