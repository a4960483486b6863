/*
 * Builds and caches the objects behind the public watchlists flow from InitialData, and forwards
 * the actions and preferences interfaces to the instances InitialData carries. Each dependency is
 * created on first access and then reused, so repeated calls return the same instance. The
 * presenter pulls the watchlist model through watchlistModel(), and the model and the state
 * provider share one AllWatchlistsModel.
 */
package com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.publicWatchlists

import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.publicWatchlists.fragment.PublicWatchlistModelImpl
import app.core.AllWatchlistsModel
import app.core.HasWatchlistModelActions
import app.core.HasWatchlistsPreferences
import app.core.PublicWatchlistsExchange
import app.core.PublicWatchlistModel
import app.core.WatchlistPresenter

class PublicWatchlistsComponent(
  initialData: InitialData
) : HasWatchlistModelActions by initialData.hasWatchlistModelActions,
    HasWatchlistsPreferences by initialData.hasWatchlistsPreferences {

  private val presenterLazy: PublicWatchlistsExchange by lazy { WatchlistPresenter(watchlistModel()) }

  private val watchlistModelLazy: PublicWatchlistModel by lazy {
    // actions and watchlistsPreferences() are resolved through the delegated interfaces, not read
    // from InitialData directly.
    PublicWatchlistModelImpl(
        initialData.allWatchlistsModel,
        watchlistsPreferences(),
        actions
    )
  }

  private val stateProviderLazy: HighlightPart by lazy {
    AllWatchlistsStateProvider(initialData.allWatchlistsModel)
  }

  fun stateProvider(): HighlightPart {
    return stateProviderLazy
  }

  fun watchlistModel(): PublicWatchlistModel {
    return watchlistModelLazy
  }

  /**
   * Returns the cached presenter under its PublicWatchlistsExchange type; the flow coordinator
   * hands it to PublicWatchlistsFragment.
   */
  fun navigator(): PublicWatchlistsExchange {
    return presenterLazy
  }

  data class InitialData(
    val hasWatchlistModelActions: HasWatchlistModelActions,
    val hasWatchlistsPreferences: HasWatchlistsPreferences,
    val allWatchlistsModel: AllWatchlistsModel
  )
}
