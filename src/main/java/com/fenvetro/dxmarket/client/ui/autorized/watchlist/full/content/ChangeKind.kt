/*
 * Sorts the sign of a price change into unknown, positive or negative for the watchlist rows.
 */
package com.fenvetro.dxmarket.client.ui.autorized.watchlist.full.content

sealed class ChangeKind {
    object UnknownChange : ChangeKind()
    object PositiveChange : ChangeKind()
    object NegativeChange : ChangeKind()
}
