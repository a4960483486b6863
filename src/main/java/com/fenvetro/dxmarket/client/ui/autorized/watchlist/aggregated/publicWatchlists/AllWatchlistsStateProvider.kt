/*
 * Turns the loaded flag from AllWatchlistsModel into a HighlightPart state stream, where true
 * becomes Content and false becomes HasResult.
 */
package com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.publicWatchlists

import app.core.AllWatchlistsModel
import io.reactivex.Observable

class AllWatchlistsStateProvider(
  allWatchlistsModel: AllWatchlistsModel
) : HighlightPart {

  /**
   * distinctUntilChanged drops repeated states, so a run of equal flags emits only once.
   */
  override val state: Observable<HighlightPart.ExchangeFactory> = allWatchlistsModel
      .observeLoaded()
      .map(::toExchangeFactory)
      .distinctUntilChanged()

  private companion object {

    private fun toExchangeFactory(isLoaded: Boolean): HighlightPart.ExchangeFactory {
      return when {
        isLoaded -> HighlightPart.ExchangeFactory.Content
        else -> HighlightPart.ExchangeFactory.HasResult
      }
    }
  }
}
