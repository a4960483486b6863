/*
 * Declares a state stream whose values are one of two singleton cases, Content or HasResult.
 */
package com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.publicWatchlists

import io.reactivex.Observable

interface HighlightPart {

  val state: Observable<ExchangeFactory>

  sealed class ExchangeFactory {

    object Content : ExchangeFactory()

    object HasResult : ExchangeFactory()
  }
}
