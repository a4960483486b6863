package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.netPositions

import app.core.PositionListItemState
import app.core.fromLong
import app.core.toDisplayString
import core.toSideText
import core.toViewSide
import com.fenvetro.dxmarket.client.transport.base.ClientDecimal
import com.fenvetro.dxmarket.client.transport.base.DecimalNumber
import com.fenvetro.dxmarket.client.transport.positions.AggregatedPositionData
import com.fenvetro.dxmarket.client.transport.positions.PositionData
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.base.view.IconState
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.base.view.OpenPlValue
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.base.view.ViewSide

/**
 * One net row per instrument. The defaults are the empty state that isEmpty tests for.
 */
data class NetPosition(
    val instrumentSymbol: String = "",
    val instrumentName: String = "",
    val positionsCount: String = "",
    val positions: List<PositionListItemState> = emptyList(),
    private val accountId: Int = 0,
    private val accountCode: String = "",
    private val positionCode: String = "",
    val positionSide: ViewSide = ViewSide.Neutral,
    val positionSize: ClientDecimal = fromLong(0),
    val positionOpenPL: OpenPlValue = OpenPlValue("", ViewSide.Neutral),
    val iconState: IconState = IconState.None
) {
    /**
     * True only when every identifying field is blank or zero. Name, side, size, P/L and icon are
     * not checked, so a default NetPosition() counts as empty.
     */
    val isEmpty: Boolean
        get() = instrumentSymbol.isBlank() &&
            positionsCount.isBlank() &&
            positions.isEmpty() &&
            accountId == 0 &&
            accountCode.isBlank() &&
            positionCode.isBlank()

    companion object NetPositionFactory {
        // positionsCount is the number of child positions as text, e.g. three positions give "3".
        // Child rows pass isTradingScreen false, so their icons use the absolute size while the
        // net row uses the signed size.
        fun createFromData(data: AggregatedPositionData): NetPosition {
            return with(data) {
                NetPosition(
                    instrumentSymbol = symbol,
                    instrumentName = instrumentName,
                    positionsCount = positionsList.size.toString(),
                    positions = positionsList.map { it.toRowItem(false) },
                    accountId = accountId,
                    accountCode = accountCode,
                    positionCode = code,
                    positionSide = side.toViewSide(),
                    positionSize = size,
                    positionOpenPL = OpenPlValue.fromFpl(fpl),
                    iconState = IconState.fromSize(data.size)
                )
            }
        }

        // takeProfit and stopLoss stay null unless the value is a DecimalNumber. The source
        // PositionData itself goes into positionHashCode.
        fun PositionData.toRowItem(isTradingScreen: Boolean, isNetLevel: Boolean = true): PositionListItemState =
            PositionListItemState(
                instrumentSymbol = this.instrumentData.symbol,
                instrumentName = this.instrumentData.name,
                takeProfit = (this.takeProfitValue as? DecimalNumber)?.let { it.value; this.takeProfitValue.toDisplayString() },
                stopLoss = (this.stopLossValue as? DecimalNumber)?.let { it.value; this.stopLossValue.toDisplayString() },
                avgPrice = price.toDisplayString(),
                accountId = accountId,
                accountCode = accountCode,
                positionCode = code,
                positionSide = this.side.toViewSide(),
                positionSize = size.toSideText(),
                positionOpenPL = OpenPlValue.fromFpl(fpl),
                iconState = if (isTradingScreen) IconState.fromSize(size) else IconState.fromAbsSize(size),
                positionHashCode = this,
                isNetLevel = isNetLevel
            )
    }
}
