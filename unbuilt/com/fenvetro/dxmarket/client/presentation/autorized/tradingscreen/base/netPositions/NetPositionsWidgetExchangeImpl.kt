/*
 * Turns a stream of raw position transports into the single NetPosition for one instrument symbol,
 * and carries the widget's user actions out. For each emitted list, entries that fail to convert
 * are dropped and the first position whose symbol matches instrumentSymbol is kept. An empty
 * NetPosition is the fallback. Each action is posted on the default EventBus, tagged with the
 * symbol and position key, and then passed to the matching callback.
 */
package com.fenvetro.dxmarket.client.presentation.autorized.tradingscreen.base.netPositions

import com.fenvetro.aurora.mobile.android.repos.account.model.CashType
import com.fenvetro.dxmarket.client.data.transport.positions.PositionTransport
import q.ClosePositionEvent
import q.CollapseAllEvent
import q.EventBus
import q.ExpandCollapseExchange
import q.ExpandCollapseExchangeImpl
import q.Flow
import q.NetPositionsWidgetExchange
import q.PositionDetailsEvent
import q.PositionItem
import q.SelectedAccountModel

internal class NetPositionsWidgetExchangeImpl(
    netPositionsData: Flow<List<PositionTransport>>,
    private val instrumentSymbol: String,
    private val selectedAccountModel: SelectedAccountModel,
    private val onShowNetPositionDetails: (selectedPosition: SelectedPositionModel, aggregatedNoCrossPlChart: AggregatedNoCrossPlModel?, openOrClose: NetPositionChartConfig.OpenClose?) -> Unit,
    private val onShowPositionDetails: (id: Long, positionKey: String, instrumentName: String) -> Unit,
    private val onClosePosition: (selectedPosition: SelectedPositionModel) -> Unit
) : NetPositionsWidgetExchange {

    /**
     * Created lazily on first access and then shared for the life of this object.
     */
    override val expandCollapseExchange: ExpandCollapseExchange by lazy { ExpandCollapseExchangeImpl() }

    override fun collapseAll() {
        EventBus.getDefault().post(CollapseAllEvent(instrumentSymbol))
    }

    /**
     * The event is posted before the callback runs. The callback receives the item's underlying
     * position model.
     */
    override fun closePosition(item: PositionItem) {
        EventBus.getDefault().post(ClosePositionEvent(instrumentSymbol, item.key))
        onClosePosition(item.position)
    }

    override fun showPositionDetails(item: PositionItem) {
        EventBus.getDefault().post(PositionDetailsEvent(instrumentSymbol, item.key))
        // The item's title is passed as the instrument name.
        onShowPositionDetails(item.id, item.key, item.title)
    }

    override val netPositions: Flow<NetPosition> = netPositionsData.map { processAggregatedPositionsResponse(it) }

    /**
     * Read on every access, so it follows the currently selected account.
     */
    override val cashType: CashType
        get() = selectedAccountModel.cashType

    /**
     * Example: for instrumentSymbol B, transports converting to positions for A and B give the B
     * position. If none matches, every conversion yields null, or the list is empty, a default
     * NetPosition() is returned.
     */
    private fun processAggregatedPositionsResponse(list: List<PositionTransport>): NetPosition {
        return list
            .asSequence()
            .map { NetPosition.toPosition(it) }
            .filterNotNull()
            .firstOrNull { it.symbol == instrumentSymbol }
            ?: NetPosition()
    }
}
