/*
 * Builds the chart header's State by combining the latest mini chart and instrument values,
 * formatting ask and bid from the same quote.
 */
package com.fenvetro.dxmarket.client.presentation.autorized.base

import com.fenvetro.dxmarket.client.common.util.PriceType
import com.fenvetro.dxmarket.client.data.transport.base.InstrumentData
import com.fenvetro.dxmarket.client.presentation.autorized.base.DetailsChartHeader.ChartState
import com.fenvetro.dxmarket.client.presentation.autorized.base.DetailsChartHeader.State
import com.fenvetro.mobile.dxplatform.api.chart.ChartTO
import q.EventStream
import q.MiniChartData
import q.PipsFormatter

internal class DetailsChartHeaderExchangeImpl(instrumentData: EventStream<InstrumentData>, miniChartData: EventStream<MiniChartData>) :
    DetailsChartExchange {

    override val contentState: EventStream<State> = EventStream.combineLatest(miniChartData, instrumentData) { miniChart, instrument ->
        State(
            instrumentName = instrument.name,
            instrumentDescription = instrument.description,
            askValue = PipsFormatter.priceValue(miniChart.quote, PriceType.ASK),
            bidValue = PipsFormatter.priceValue(miniChart.quote, PriceType.BID),
            chartState = if (miniChart.chart == ChartTO.EMPTY) {
                ChartState.UnavailableChart
            } else {
                ChartState.ChartData(miniChart.quote, miniChart.chart)
            }
        )
    }

}
