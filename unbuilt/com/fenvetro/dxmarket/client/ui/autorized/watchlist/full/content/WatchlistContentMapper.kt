package com.fenvetro.dxmarket.client.ui.autorized.watchlist.full.content

import android.content.res.Resources
import app.core.AllWatchlistsModel
import app.core.DecimalFormatter
import io.reactivex.Observable
import app.core.MiniChartItem
import com.fenvetro.aurora.mobile.android.R
import app.core.SourceObservable
import app.core.WatchlistDataSource
import app.core.WatchlistDescription
import app.core.WatchlistContent
import app.core.WatchlistItemState
import app.core.WatchlistObservables
import app.core.WatchlistWithInstruments
import com.fenvetro.dxmarket.client.transport.base.ClientDecimal
import com.fenvetro.dxmarket.client.transport.base.DecimalNumber
import com.fenvetro.dxmarket.client.transport.watchlist.WatchlistType
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.WatchlistScreenData

class WatchlistContentMapper(
    private val allWatchlistsModel: AllWatchlistsModel,
    private val watchlistObservables: WatchlistObservables,
    private val modelObservables: WatchlistDataSource,
    private val resources: Resources,
) {

    fun getActiveWatchlist(): Observable<WatchlistScreenData?> =
        allWatchlistsModel.watchlists()
            .map { findActive(it) }

    private fun loadPrices(watchlistScreenData: WatchlistScreenData): SourceObservable<Pair<WatchlistScreenData, List<WatchlistItemState>>> =
        modelObservables.watchlist(watchlistScreenData.toModel())
            .compose(modelObservables.watchlistTransformer())
            .switchMap { loadItemsFor(it) }
            .map(::toItemList)
            .map { pairWithData(watchlistScreenData, it) }

    private fun pairWithData(
        data: WatchlistScreenData,
        it: List<WatchlistItemState>
    ): Pair<WatchlistScreenData, List<WatchlistItemState>> {
        return data to it
    }

    private fun findActive(listScreenData: List<WatchlistScreenData>): WatchlistScreenData? {
        // The first watchlist flagged active wins; if several are flagged, the rest are ignored.
        return listScreenData.firstOrNull { it.isActive }
    }

    private fun loadItemsFor(it: WatchlistWithInstruments): SourceObservable<List<MiniChartItem>> {
        return modelObservables.instruments(it.watchlist.symbols)
            .compose(watchlistObservables.instrumentsTransformer())
    }


    private fun toItemList(listWatchlistData: List<MiniChartItem>): List<WatchlistItemState> {
        return listWatchlistData.map(::toItem).toList()
    }

    private fun toContentState(pair: Pair<WatchlistScreenData, List<WatchlistItemState>>): WatchlistContentState {
        val (data, list) = pair
        // An empty item list selects the Empty state even when the watchlist itself exists;
        // editability is true only for PRIVATE type.
        return if (list.isEmpty()) {
            WatchlistContentState.Empty(
                WatchlistContent(data, list),
                data.type == WatchlistType.PRIVATE, data.name
            )
        } else {
            WatchlistContentState.Content(WatchlistContent(data, list), data.type == WatchlistType.PRIVATE)
        }
    }

    fun formatChange(decimal: ClientDecimal): CharSequence {
        return if (decimal is DecimalNumber) {
            // the value is read, but the text is formatted from the decimal itself
            decimal.value
            // For a value of 1.5 this yields "1.50%"; non-numeric decimals get the not-available
            // text instead.
            DecimalFormatter.format(decimal, "0.00", "") + "%"
        } else {
            resources.getText(R.string.watchlist_change_not_available)
        }
    }

    fun WatchlistScreenData.toModel(): WatchlistDescription {
        // The third argument records whether the watchlist is private, matching the editability
        // rule in toContentState.
        return WatchlistDescription(id, name, type == WatchlistType.PRIVATE, isActive)
    }

    fun toItem(it: MiniChartItem): WatchlistItemState {
        return WatchlistItemState(
            it.symbol,
            it.bid,
            it.ask,
            it.spread.toString(),
            it.description,
            it.change.changeKind(),
            formatChange(it.change)
        )
    }
    fun ClientDecimal.changeKind(): ChangeKind =
        DecimalFormatter.bySign(this, ChangeKind.PositiveChange, ChangeKind.NegativeChange, ChangeKind.UnknownChange)

    fun getContentState(): Observable<WatchlistContentState> =
        getActiveWatchlist()
            .switchMap { loadPrices(it!!) }
            .map { toContentState(it) }
}
