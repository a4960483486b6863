/*
 * Maps each aggregated position list for one instrument to a header state. A non-empty list gives
 * Loaded with the formatted net P/L sum, and an empty one gives Empty with a formatted NaN. close
 * hands a ClosePositionsEvent for the symbol to C2, then calls the optional listener.
 */
package com.fenvetro.dxmarket.client.presentation.autorized.portfolio.positions.switchable.base.header

import com.fenvetro.dxmarket.client.data.transport.base.DecimalNumber
import com.fenvetro.dxmarket.client.data.transport.base.NaN
import com.fenvetro.dxmarket.client.data.transport.positions.PositionTransport
import com.fenvetro.dxmarket.client.presentation.autorized.portfolio.base.view.PortfolioValueFormatter
import q.C2
import q.ClosePositionsEvent
import q.LV

class PositionNetHeaderExchangeImpl(
    aggregatedPositions: LV<List<PositionTransport>>,
    private val instrumentSymbol: String,
    private val closeListener: (() -> Unit)?
) : PositionNetHeaderExchange {

    // region State

    override val state: LV<HeaderState> =
        aggregatedPositions.map { stateFrom(it) }

    private fun stateFrom(positions: List<PositionTransport>): HeaderState {
        return if (positions.isNotEmpty()) {
            // netPl values that are not DecimalNumber are skipped and the rest are added, so 10
            // and -4 give DecimalNumber(6).
            val netPL = positions.asSequence()
                .map { it.netPl }
                .filterIsInstance<DecimalNumber>()
                .map { it.value }
                .reduce { result, value -> result.add(value) }
                .let { DecimalNumber(it) }

            // closable is true only when a close listener was supplied.
            HeaderState.Loaded(PortfolioValueFormatter.format(netPL), closable = closeListener != null)
        } else {
            HeaderState.Empty(PortfolioValueFormatter.format(NaN))
        }
    }

    // endregion State

    // region Interactions

    override fun close() {
        C2.b()
            .e(ClosePositionsEvent(instrumentSymbol))
        closeListener?.invoke()
    }

    // endregion Interactions
}
