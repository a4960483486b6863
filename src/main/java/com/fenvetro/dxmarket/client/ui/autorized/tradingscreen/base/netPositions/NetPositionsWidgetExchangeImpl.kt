/*
 * Turns a stream of mixed position data into the NetPosition for one instrument, and turns widget
 * actions into tracked events plus callbacks. netPositions maps every emitted list through
 * processAggregatedPositionsResponse. closeItem and showItemDetails each record an event in
 * ManagerHolder.registry before calling the matching constructor callback.
 */
package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.netPositions

import app.core.InstrumentWidgetCloseEvent
import app.core.InstrumentPositionDetailsClick
import app.core.InstrumentPositionsSwitchWidget
import app.core.ManagerHolder
import app.core.NetPositionsWidgetExchange
import io.reactivex.Observable
import app.core.PositionListItemState
import app.core.ExpandStateController
import app.core.ScreenController
import com.fenvetro.aurora.mobile.android.repos.account.model.CashType
import com.fenvetro.aurora.mobile.android.repos.position.model.AggregatedPositionData
import com.fenvetro.dxmarket.client.transport.positions.TransportPositionData
import com.fenvetro.dxmarket.client.util.AccountModelDataHolder

class NetPositionsWidgetExchangeImpl(
    netPositionsData: Observable<out List<Any>>,
    private val instrumentSymbol: String,
    private val accountModelDataHolder: AccountModelDataHolder,
    private val onShowNetPositionDetails: (Int, String, String) -> Unit,
    private val onShowPositionDetails: (Int, String, String) -> Unit,
    private val onClosePosition: (TransportPositionData) -> Unit,
) : NetPositionsWidgetExchange {

    /**
     * Created on first access and then reused, so the widget and every later reader share one
     * ExpandStateController.
     */
    override val state: ScreenController by lazy {
        createState()
    }

    override val netPositions: Observable<NetPosition> = netPositionsData
        .map(::processAggregatedPositionsResponse)

    override fun unsubscribe() {
        ManagerHolder.registry.track(InstrumentPositionsSwitchWidget(instrumentSymbol))
    }

    /**
     * A getter rather than a stored value, so each read reflects the account selected at that
     * moment.
     */
    override val cashType: CashType get() = accountModelDataHolder.selectedAccountCashType

    override fun closeItem(item: PositionListItemState) {
        ManagerHolder.registry.track(InstrumentWidgetCloseEvent(instrumentSymbol, item.positionCode))
        onClosePosition(item.positionData)
    }

    override fun showItemDetails(item: PositionListItemState) {
        ManagerHolder.registry.track(InstrumentPositionDetailsClick(instrumentSymbol, item.positionCode))
        // The item's own symbol is passed on, while the tracked event uses this exchange's
        // instrumentSymbol.
        onShowPositionDetails(item.accountId, item.positionCode, item.instrumentSymbol)
    }

    private fun createState(): ExpandStateController {
        return ExpandStateController()
    }

    private fun processAggregatedPositionsResponse(
        aggregatedPositionList: List<Any>,
    ): NetPosition {
        // Entries that are not AggregatedPositionData are skipped, every remaining entry is
        // converted, and the first one with a matching symbol wins. For example, with
        // instrumentSymbol GBPUSD and a list holding EURUSD and GBPUSD data, the GBPUSD
        // NetPosition is returned. An empty list, or one without GBPUSD, yields a default
        // NetPosition().
        return aggregatedPositionList.asSequence().filterIsInstance<AggregatedPositionData>()
            .map {
                NetPosition.createFromData(it)
            }
            .toList()
            .find {
                it.instrumentSymbol == instrumentSymbol
            } ?: NetPosition()
    }
}
