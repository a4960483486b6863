/*
 * Maps chart parameters to three chart-type options, Bar, Candle and Line, with the current type
 * flagged. It maps a picked option back to a CandleType for selectCandleType.
 */
package com.fenvetro.dxmarket.client.presentation.autorized.tradingscreen.base.chart.confirmation

import com.fenvetro.dxmarket.client.presentation.autorized.tradingscreen.base.chart.confirmation.Item.Option
import q.CandleType
import q.ChartParams
import q.LV

class ChartTypeSelectorExchangeImpl(
    chartParams: LV<ChartParams>,
    private val selectCandleType: (CandleType) -> Unit
) : CandleTypeSelectorExchange {
    override val items: LV<List<Option>> = chartParams.map(::itemsFor)

    private fun itemsFor(params: ChartParams): List<Option> {
        return buildCandleItems(params.candleType)
    }

    /**
     * The list order is Bar, Candle, Line, and only the entry equal to candleType is flagged.
     */
    fun buildCandleItems(candleType: CandleType): List<Option> = ArrayList<Option>().apply {
        add(Option.Bar(candleType == CandleType.Bar))
        add(Option.Candle(candleType == CandleType.Candle))
        add(Option.Line(candleType == CandleType.Line))
    }

    /**
     * The branch order here does not matter; each subtype maps to the CandleType of the same name.
     */
    override fun onSelected(item: Option) {
        selectCandleType(
            when (item) {
                is Option.Bar -> CandleType.Bar
                is Option.Line -> CandleType.Line
                is Option.Candle -> CandleType.Candle
            }
        )
    }
}
