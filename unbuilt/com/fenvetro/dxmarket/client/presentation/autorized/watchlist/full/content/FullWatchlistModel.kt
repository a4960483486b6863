/*
 * Turns the active watchlist into a screen state for the full watchlist view. It finds the active
 * entry among all watchlists, loads that watchlist's model, and re-reads its content whenever the
 * model, the update stream or the watchlist list emits. Each row source becomes a
 * WatchlistItemState with a movement class and a percent label. An empty row list gives
 * ViewState.Empty; otherwise the rows and the watchlist are wrapped in ViewState.Content.
 */
package com.fenvetro.dxmarket.client.presentation.autorized.watchlist.full.content

import android.content.res.Resources
import com.fenvetro.dxmarket.client.data.transport.base.ClientDecimal
import com.fenvetro.dxmarket.client.data.transport.base.DecimalNumber
import com.fenvetro.dxmarket.client.data.transport.watchlist.WatchlistType
import com.fenvetro.dxmarket.client.presentation.autorized.watchlist.aggregated.base.WatchlistScreenData
import kotlin.collections.X0
import q.AllWatchlistsModel
import q.QObservable
import app.core.StringRes
import q.WatchlistItem
import q.WatchlistItemState
import q.WatchlistModelObservables
import q.WatchlistObservables
import q.WatchlistRowSource
import q.WatchlistWithItems
import q.bySign
import q.format

internal class FullWatchlistModel(
    private val allWatchlistsModel: AllWatchlistsModel,
    private val watchlistObservables: WatchlistObservables,
    private val watchlistModelObservables: WatchlistModelObservables,
    private val resources: Resources
) {

    /**
     * Because this is a getter, each read builds a new observable chain, so separate subscribers
     * do not share one pipeline.
     */
    val dataState: QObservable<ViewState>
        get() {
            return getActiveWatchlist()
                .flatMap { watchlist ->
                    watchlistModelObservables.watchlistModel(watchlist.toWatchlistItem())
                        .combineWith(watchlistModelObservables.updates())
                        .flatMap {
                            // The content id comes from the emitted model, not from the outer
                            // watchlist, and this lookup is redone on every combined model or
                            // update emission.
                            watchlistModelObservables.watchlistContent(it.watchlist().id())
                                .combineWith(watchlistObservables.watchlists())
                        }
                        .map {
                            // Each source is mapped to a row state before X0 is applied to the
                            // list.
                            it.map { source -> source.toWatchlistRow() }.X0()
                        }
                        .map { watchlistWithItems ->
                            watchlist to watchlistWithItems
                        }
                }
                .map { (watchlist, items) ->
                    val isPrivate = watchlist.getType() == WatchlistType.PRIVATE

                    // The empty state carries only the privacy flag and the name, with no rows.
                    if (items.isEmpty()) {
                        ViewState.Empty(isPrivate, watchlist.getName())
                    } else {
                        ViewState.Content(WatchlistWithItems(watchlist, items), isPrivate)
                    }
                }
        }

    // Emits the active watchlist, or null when none of them is active.
    private fun getActiveWatchlist(): QObservable<WatchlistScreenData> = allWatchlistsModel
        .watchlists()
        .map { watchlists -> watchlists.firstOrNull { it.isActive() } }

    /**
     * The three outcomes go to bySign in positive, negative, neutral order, so reordering the
     * arguments changes how rows are classified.
     */
    private fun ClientDecimal.classifyChange() =
        this.bySign(
            MovementType.POSITIVE,
            MovementType.NEGATIVE,
            MovementType.NEUTRAL
        )

    private fun formatPercentage(number: ClientDecimal): CharSequence {
        // Only DecimalNumber values are formatted; any other ClientDecimal shows the not-available
        // text instead of a number.
        return if (number is DecimalNumber) {
            "${number.format("0.00", "")}%"
        } else {
            resources.getText(StringRes.notAvailable)
        }
    }

    /**
     * changePercent feeds both the movement class and the label, so the two always describe the
     * same value. Spread is turned into a String here, while bid, ask and change are passed
     * through unchanged.
     */
    private fun WatchlistRowSource.toWatchlistRow(): WatchlistItemState {
        return WatchlistItemState(
            this.title(),
            this.bid(),
            this.ask(),
            this.spread().toString(),
            this.change(),
            this.changePercent().classifyChange(),
            formatPercentage(this.changePercent())
        )
    }

    /**
     * The private flag uses the same type check as isPrivate in dataState.
     */
    private fun WatchlistScreenData.toWatchlistItem(): WatchlistItem {
        return WatchlistItem(
            this.getId(),
            this.getName(),
            this.getType() == WatchlistType.PRIVATE,
            this.isActive()
        )
    }
}
