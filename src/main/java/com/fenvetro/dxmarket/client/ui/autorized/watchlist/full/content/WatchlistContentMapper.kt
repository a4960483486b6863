/*
 * Turns the list of watchlists into content states for the full watchlist screen. getContentState
 * takes the active watchlist and selects it in the data source. For every watchlist update, it
 * loads mini charts and maps each quote into a row, then pairs the rows with the watchlist they
 * belong to. Both levels use switchMap, so a newer active watchlist or update cancels work still
 * running for the older one. As a result, only the latest selection produces states.
 */
package com.fenvetro.dxmarket.client.ui.autorized.watchlist.full.content

import android.content.res.Resources
import app.core.AllWatchlistsModel
import app.core.formatWithPattern
import app.core.selectBySign
import io.reactivex.Observable
import app.core.MiniChartData
import com.fenvetro.aurora.mobile.android.R
import app.core.WatchlistDataSource
import app.core.WatchlistDescription
import app.core.WatchlistContent
import app.core.WatchlistItemState
import app.core.toQuoteData
import app.core.WatchlistWithInstruments
import com.fenvetro.aurora.mobile.android.repos.chart.ChartsRepo
import kotlinx.coroutines.rx2.asObservable
import com.fenvetro.dxmarket.client.transport.base.ClientDecimal
import com.fenvetro.dxmarket.client.transport.base.DecimalNumber
import com.fenvetro.dxmarket.client.transport.watchlist.WatchlistType
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.WatchlistScreenData

class WatchlistContentMapper(
    private val allWatchlistsModel: AllWatchlistsModel,
    private val watchlistObservables: ChartsRepo,
    private val modelObservables: WatchlistDataSource,
    private val resources: Resources,
) {

    // A list with no active watchlist (none loaded yet) emits nothing, as the screen still shows
    // its loading indication then.
    fun getActiveWatchlist(): Observable<WatchlistScreenData> =
        allWatchlistsModel.observeWatchlists()
            .flatMapIterable { listOfNotNull(findActive(it)) }

    /**
     * andThen subscribes to watchlistUpdates only after selectWatchlist completes. If the
     * selection fails, the error ends this stream and no prices are loaded.
     */
    private fun loadPrices(watchlistScreenData: WatchlistScreenData): Observable<Pair<WatchlistScreenData, List<WatchlistItemState>>> =
        modelObservables.selectWatchlist(watchlistScreenData.toModel())
            .andThen(modelObservables.watchlistUpdates())
            .switchMap { loadItemsFor(it) }
            .map(::toItemList)
            .map { pairWithData(watchlistScreenData, it) }

    private fun pairWithData(
        data: WatchlistScreenData,
        it: List<WatchlistItemState>
    ): Pair<WatchlistScreenData, List<WatchlistItemState>> {
        return data to it
    }

    /**
     * When several entries are active, the first one wins; when none is active, the result is
     * null.
     */
    private fun findActive(listScreenData: List<WatchlistScreenData>): WatchlistScreenData? {
        return listScreenData.firstOrNull { it.isActive }
    }

    private fun loadItemsFor(watchlist: WatchlistWithInstruments): Observable<List<MiniChartData>> {
        return watchlistObservables.chart(watchlist.content.content).asObservable()
    }


    private fun toItemList(listWatchlistData: List<MiniChartData>): List<WatchlistItemState> {
        return listWatchlistData.map(::toItem).toList()
    }

    /**
     * An empty row list gives Empty, which carries the name for its title; any other list gives
     * Content. Only PRIVATE watchlists are editable. For example, a PRIVATE watchlist with zero
     * rows becomes Empty with isEditable true.
     */
    private fun toContentState(pair: Pair<WatchlistScreenData, List<WatchlistItemState>>): WatchlistContentState {
        val (data, list) = pair
        return if (list.isEmpty()) {
            WatchlistContentState.Empty(
                WatchlistContent(data, list),
                data.type == WatchlistType.PRIVATE, data.name
            )
        } else {
            WatchlistContentState.Content(WatchlistContent(data, list), data.type == WatchlistType.PRIVATE)
        }
    }

    /**
     * Only a DecimalNumber is formatted, using the pattern "0.00" followed by a percent sign. Any
     * other decimal shows the not-available text.
     */
    fun formatChange(decimal: ClientDecimal): CharSequence {
        return if (decimal is DecimalNumber) {
            // the value is read, but the text is formatted from the decimal itself
            decimal.value
            decimal.formatWithPattern("0.00", "") + "%"
        } else {
            resources.getText(R.string.watchlist_change_not_available)
        }
    }

    fun WatchlistScreenData.toModel(): WatchlistDescription {
        return WatchlistDescription(id, name, type == WatchlistType.PRIVATE)
    }

    /**
     * Builds one row from a chart's quote. The spread becomes text, while bid and ask are passed
     * through as they are.
     */
    fun toItem(chart: MiniChartData): WatchlistItemState {
        val quote = chart.quoteTO.toQuoteData()
        return WatchlistItemState(
            quote.instrument.symbol,
            quote.bid,
            quote.ask,
            quote.spread.toString(),
            quote.instrument.instrumentDescription,
            quote.percentChange.changeKind(),
            formatChange(quote.percentChange)
        )
    }
    /**
     * The arguments go to selectBySign in the order unknown, positive, negative.
     */
    fun ClientDecimal.changeKind(): ChangeKind =
        selectBySign(ChangeKind.UnknownChange, ChangeKind.PositiveChange, ChangeKind.NegativeChange)

    fun getContentState(): Observable<WatchlistContentState> =
        getActiveWatchlist()
            .switchMap { loadPrices(it) }
            .map { toContentState(it) }
}
