/*
 * Holds immutable display state for one position row: preformatted text, side, icon state, account
 * and position identifiers, raw transport data, and whether closing is offered.
 */
package app.core

import com.fenvetro.dxmarket.client.transport.positions.TransportPositionData
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.base.view.IconState
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.base.view.SideText
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.base.view.ViewSide

/**
 * As a data class, equality and copy cover every property, including positionData.
 */
data class PositionListItemState(
	val instrumentSymbol: String,
	val instrumentName: String,
	val takeProfitValue: CharSequence?,
	val stopLossValue: CharSequence?,
	val averagePrice: CharSequence,
	val accountId: Int,
	val accountCode: String,
	val positionCode: String,
	val positionSide: ViewSide,
	val positionSize: CharSequence,
	val positionOpenPL: SideText,
	val iconState: IconState,
	val positionData: TransportPositionData,
	val closeAvailable: Boolean
)
