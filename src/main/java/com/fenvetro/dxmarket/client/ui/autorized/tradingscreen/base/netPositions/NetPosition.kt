/*
 * Builds the display model for one aggregated position and the rows for the individual positions
 * inside it. createFromData copies the identifying fields, size and open P/L from
 * AggregatedPositionData, then maps each contained PositionData through toRowItem. The side comes
 * from Side.fromSize on the size, and the icon state is also chosen from the size. Default values
 * describe an empty net position, which isEmpty checks for.
 */
package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.netPositions

import app.core.PositionListItemState
import app.core.fromLong
import app.core.toDisplayString
import app.core.formatSize
import app.core.toViewSide
import com.fenvetro.aurora.mobile.android.repos.position.model.AggregatedPositionData
import com.fenvetro.aurora.mobile.android.repos.position.model.PositionData
import com.fenvetro.dxmarket.client.transport.base.ClientDecimal
import com.fenvetro.dxmarket.client.transport.base.NaN
import com.fenvetro.dxmarket.client.transport.positions.TransportPositionData
import com.fenvetro.dxmarket.client.transport.positions.Side
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.base.view.IconState
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.base.view.SideText
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.base.view.ViewSide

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
    val positionOpenPL: SideText = SideText("", ViewSide.Neutral),
    val iconState: IconState = IconState.None
) {
    /**
     * True only when the symbol, count, list and account and position keys all still hold their
     * defaults. Name, side, size, open P/L and icon are not checked, so a model that differs only
     * in those fields still counts as empty.
     */
    val isEmpty: Boolean
        get() = instrumentSymbol.isBlank() &&
            positionsCount.isBlank() &&
            positions.isEmpty() &&
            accountId == 0 &&
            accountCode.isBlank() &&
            positionCode.isBlank()

    companion object NetPositionFactory {
        // positionsCount is the list size as text, so three positions give "3". Rows are built
        // with isTradingScreen false and isNetLevel left at true, so each row gets a small icon
        // and allows closing. The net position itself always gets a large icon.
        fun createFromData(data: AggregatedPositionData): NetPosition {
            return with(data) {
                NetPosition(
                    instrumentSymbol = symbol,
                    instrumentName = name,
                    positionsCount = positions.size.toString(),
                    positions = positions.map { it.toRowItem(false) },
                    accountId = accountKey.id,
                    accountCode = accountKey.code,
                    positionCode = code,
                    positionSide = Side.fromSize(size).toViewSide(),
                    positionSize = size,
                    positionOpenPL = SideText.from(fpl),
                    iconState = IconState.toLargeIcon(data.size)
                )
            }
        }

        // isTradingScreen chooses a large or small icon, and isNetLevel becomes closeAvailable. A
        // missing take-profit or stop-loss price stays null in the display strings. It becomes NaN
        // in the TransportPositionData copy, which takes non-null prices. A fixed 0 is passed
        // between changeTime and the take-profit price.
        fun PositionData.toRowItem(isTradingScreen: Boolean, isNetLevel: Boolean = true): PositionListItemState =
            PositionListItemState(
                instrumentSymbol = this.instrument.symbol,
                instrumentName = this.instrument.name,
                takeProfitValue = this.tpPrice?.toDisplayString(),
                stopLossValue = this.slPrice?.toDisplayString(),
                averagePrice = price.toDisplayString(),
                accountId = accountKey.id,
                accountCode = accountKey.code,
                positionCode = code,
                positionSide = Side.fromSize(size).toViewSide(),
                positionSize = size.formatSize(),
                positionOpenPL = SideText.from(fpl),
                iconState = if (isTradingScreen) IconState.toLargeIcon(size) else IconState.toSmallIcon(size),
                positionData = TransportPositionData(instrument, price, accountKey.id, accountKey.code, code, size, fpl, changeTime, 0, tpPrice ?: NaN, slPrice ?: NaN),
                closeAvailable = isNetLevel
            )
    }
}
