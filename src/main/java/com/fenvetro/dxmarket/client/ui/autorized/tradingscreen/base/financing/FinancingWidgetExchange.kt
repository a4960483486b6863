/*
 * Defines how the financing widget talks to its data source: a stream of State values, a refresh
 * trigger, and a factory that builds a source for one symbol. State holds the rows and derives the
 * list orientation from the row count and from the size of each row's displayed values.
 */
package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.financing

import com.fenvetro.dxmarket.client.transport.base.ClientDecimal
import com.fenvetro.dxmarket.client.transport.statistics.model.FinancingMode
import app.core.toDisplayString
import app.core.FinancingRow
import io.reactivex.Observable
import app.core.Toggle

interface FinancingWidgetExchange {

    val state: Observable<State>

    fun refresh()

    data class State(
        val dataShortLong: List<FinancingRow>,
    ) {

        // Vertical when there are more than four rows, or exactly four rows whose values don't all fit.
        val orientation: Toggle
            get() = if (
                dataShortLong.size >= 4 &&
                (dataShortLong.size != 4 || !allFitWithin())
            ) Toggle.On else Toggle.Off

        // True only if both the low and the high value of every row stay within the limit, and
        // also true for an empty list.
        fun allFitWithin(limit: Int = 6): Boolean {
            return dataShortLong.all { item ->
                countDigits(item.low(), item.mode()) <= limit &&
                    countDigits(item.high(), item.mode()) <= limit
            }
        }

        private fun countDigits(value: ClientDecimal, mode: FinancingMode): Int {
            val modeOffset = if (mode == FinancingMode.INTEREST_RATES) 1 else 0
            val text = value.toDisplayString()

            // Only digits and percent signs are counted, plus one for interest-rate rows: for
            // example, a display string of -0.125% keeps 0125%, which gives 5, or 6 in
            // interest-rate mode, and that still fits the default limit.
            return text.replace(Regex("[^0-9%]"), "").length + modeOffset
        }

        companion object {

            fun empty(): State {
                return State(emptyList())
            }
        }
    }

    fun interface ExchangeFactory {

        fun create(symbol: String): FinancingWidgetExchange
    }
}
