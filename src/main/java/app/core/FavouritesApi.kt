package app.core

import com.fenvetro.mobile.dxplatform.api.watchlist.EditFavoritesActionProvider
import com.fenvetro.mobile.dxplatform.api.watchlist.EditFavoritesResponseTO
import com.fenvetro.mobile.dxplatform.api.watchlist.FavouriteWatchlistProvider
import com.fenvetro.mobile.dxplatform.api.watchlist.FavouriteWatchlistRequestTO
import com.fenvetro.mobile.dxplatform.api.watchlist.FavouriteWatchlistResponseTO
import com.fenvetro.mobile.dxplatform.api.watchlist.IsInstrumentInFavoritesActionProvider
import com.fenvetro.mobile.dxplatform.api.watchlist.IsInstrumentInFavoritesResponseTO
import com.fenvetro.mobile.dxplatform.api.watchlist.ToggleInFavoritesProvider
import com.fenvetro.mobile.dxplatform.api.watchlist.ToggleInFavoritesResponseTO
import com.fenvetro.pipestone.api.util.ErrorTO

/**
 * The server's favourites endpoints: the favourites watchlist feed and adding or removing symbols.
 */
class FavouritesApi(private val pipes: PipeFactory) {
    fun favourites(): ResultSource<FavouriteWatchlistResponseTO> =
        pipes.createSession(FavouriteWatchlistProvider.INSTANCE, FavouriteWatchlistRequestTO.EMPTY) { ErrorTO.EMPTY }

    fun edit(): AuthAction<EditFavoritesResponseTO> =
        pipes.createLegacySession(EditFavoritesActionProvider.INSTANCE) { it?.errorTO ?: ErrorTO.EMPTY }

    /** Whether one symbol is in the favourites (the request names it). */
    fun isInFavourites(): DetailsFlow<IsInstrumentInFavoritesResponseTO> =
        pipes.createConnectionHandle(IsInstrumentInFavoritesActionProvider.INSTANCE) { ErrorTO.EMPTY }

    /** Adds the symbol to the favourites, or removes it when it is there; answers the new state. */
    fun toggle(): AuthAction<ToggleInFavoritesResponseTO> =
        pipes.createLegacySession(ToggleInFavoritesProvider.INSTANCE) { ErrorTO.EMPTY }
}
