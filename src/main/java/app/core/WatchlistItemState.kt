package app.core

import com.fenvetro.dxmarket.client.transport.base.ClientDecimal
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.full.content.ChangeKind

/**
 * One instrument row of the watchlist with its quote (written from WatchlistContentMapper, its
 * maker): the day's change comes formatted, with its sign.
 */
data class WatchlistItemState(
    val symbol: String,
    val bid: ClientDecimal,
    val ask: ClientDecimal,
    val spread: String,
    val description: String,
    val changeKind: ChangeKind,
    val change: CharSequence,
)
