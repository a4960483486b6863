/*
 * Maps chart settings to the three chart-type options and maps a picked option back to a
 * CandleType. Each chartParams emission goes through mapToItems, buildItemsFor and buildItems, and
 * only candleType is read. select casts the item, then notifySelected passes the matching type to
 * selectCandleType.
 */
package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.chart.confirmation

import app.core.CandleType
import app.core.ChartStyleAndPeriod
import io.reactivex.Observable
import com.fenvetro.dxmarket.client.ui.autorized.base.confirmation.OptionViewHolder

class ChartTypePresenter(
    chartParams: Observable<ChartStyleAndPeriod>,
    private val selectCandleType: (CandleType) -> Unit
) : ChartTypeContract {

    override val typeItems: Observable<List<OptionViewHolder.OptionItem>> =
        chartParams.map(::mapToItems)

    private fun mapToItems(chartSettings: ChartStyleAndPeriod) =
        buildItemsFor(chartSettings)

    override fun select(item: OptionViewHolder.OptionItem) {
        // Any OptionItem that is not a ChartTypeItem throws ClassCastException here.
        notifySelected(item as ChartTypeViewHolder.ChartTypeItem)
    }

    private fun buildItemsFor(chartSettings: ChartStyleAndPeriod) =
        buildItems(chartSettings.candleType)

    fun buildItems(type: CandleType) =
        mutableListOf<OptionViewHolder.OptionItem>().apply {
            // The order is fixed as Bar, Candle, Line. With candleType Candle the list is
            // Bar(false), Candle(true), Line(false).
            add(ChartTypeViewHolder.ChartTypeItem.Bar(type == CandleType.Bar))
            add(ChartTypeViewHolder.ChartTypeItem.Candle(type == CandleType.Candle))
            add(ChartTypeViewHolder.ChartTypeItem.Line(type == CandleType.Line))
        }

    fun notifySelected(item: ChartTypeViewHolder.ChartTypeItem) {
        // No else branch is needed because ChartTypeItem is sealed. The case order differs from
        // buildItems but has no effect.
        val type = when (item) {
            is ChartTypeViewHolder.ChartTypeItem.Bar -> CandleType.Bar
            is ChartTypeViewHolder.ChartTypeItem.Line -> CandleType.Line
            is ChartTypeViewHolder.ChartTypeItem.Candle -> CandleType.Candle
        }
        selectCandleType(type)
    }

}
