/*
 * Adapts a FullWatchlistModel and three navigation callbacks to the FullWatchlistExchange contract
 * used by the watchlist screen. The toolbar's display mode is mapped to an expand/collapse state,
 * and item data is read straight from the model. Opening the add-instrument screen and the
 * all-watchlists screen just calls the matching callback. Selecting an item waits for the model's
 * active watchlist, then opens instrument details and posts an InstrumentSelectedEvent.
 */
package com.fenvetro.dxmarket.client.presentation.autorized.watchlist.full.content

import com.fenvetro.mobile.dxplatform.api.quote.QuoteTO
import q.EventBus
import q.Flow
import q.FullWatchlistExchange
import q.InstrumentSelectedEvent
import q.WatchlistExpandCollapseState
import q.WatchlistItemState
import q.WatchlistToolbarExchange
import java.util.concurrent.TimeUnit

class FullWatchlistExchangeImpl(
  override val toolbarExchange: WatchlistToolbarExchange,
  private val fullWatchlistModel: FullWatchlistModel,
  private val openAddInstrument: () -> Unit,
  private val openInstrumentDetails: (String) -> Unit,
  private val openAllWatchlists: () -> Unit
) : FullWatchlistExchange {
  /**
   * The toolbar mode is translated per emission: CardMode becomes Expanded and ListMode becomes
   * Collapsed.
   */
  override val expandCollapseState: Flow<WatchlistExpandCollapseState> = toolbarExchange.displayMode
      .map { state ->
        when (state) {
          WatchlistToolbarExchange.WatchlistToolbarState.CardMode -> WatchlistExpandCollapseState.Expanded
          WatchlistToolbarExchange.WatchlistToolbarState.ListMode -> WatchlistExpandCollapseState.Collapsed
        }
      }

  /**
   * This is a getter, so it reads the model's dataState on every access instead of caching it at
   * construction.
   */
  override val watchlistItems get() = fullWatchlistModel.dataState

  override fun openAddInstrument() {
    openAddInstrument.invoke()
  }

  override fun openAllWatchlists() {
    openAllWatchlists.invoke()
  }

  override fun onItemSelected(item: WatchlistItemState) {
    // Debounce lets a watchlist through only after one second with no newer emission, and
    // firstElement keeps just that one. For example, A then B half a second apart yields only B.
    // Instrument details open before the event is posted, and both use the same quote symbol.
    fullWatchlistModel.activeWatchlist
        .toObservable()
        .debounce(1, TimeUnit.SECONDS)
        .firstElement()
        .subscribe { watchlist ->
          openInstrumentDetails.invoke(
              (item.quote().get() as QuoteTO).instrument.symbol
          )
          EventBus.get().post(
              InstrumentSelectedEvent(
                  watchlist.name,
                  (item.quote().get() as QuoteTO).instrument.symbol
              )
          )
        }
  }
}
