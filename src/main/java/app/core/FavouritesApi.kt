package app.core

import com.fenvetro.mobile.dxplatform.api.watchlist.EditFavoritesActionProvider
import com.fenvetro.mobile.dxplatform.api.watchlist.EditFavoritesResponseTO
import com.fenvetro.mobile.dxplatform.api.watchlist.FavouriteWatchlistProvider
import com.fenvetro.mobile.dxplatform.api.watchlist.FavouriteWatchlistRequestTO
import com.fenvetro.mobile.dxplatform.api.watchlist.FavouriteWatchlistResponseTO
import com.fenvetro.pipestone.api.util.ErrorTO

/**
 * The server's favourites endpoints: the favourites watchlist feed and adding or removing symbols.
 */
class FavouritesApi(private val pipes: PipeFactory) {
    fun favourites(): ResultSource<FavouriteWatchlistResponseTO> =
        pipes.createSession(FavouriteWatchlistProvider.INSTANCE, FavouriteWatchlistRequestTO.EMPTY) { ErrorTO.EMPTY }

    fun edit(): AuthAction<EditFavoritesResponseTO> =
        pipes.createLegacySession(EditFavoritesActionProvider.INSTANCE) { it?.errorTO ?: ErrorTO.EMPTY }
}
