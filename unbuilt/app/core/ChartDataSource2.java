/*
 * Supplies chart data from a ChartTO and a QuoteTO set through setters; direction, last price and
 * precision all come from the quote, so setQuote must be called before those getters.
 */
package app.core;

import com.fenvetro.mobile.dxplatform.api.chart.ChartAggregationPeriodEnum;
import com.fenvetro.mobile.dxplatform.api.chart.ChartTO;
import com.fenvetro.mobile.dxplatform.api.quote.QuoteDirection;
import com.fenvetro.mobile.dxplatform.api.quote.QuoteTO;
import com.fenvetro.pipestone.common.api.Decimal;

public class ChartDataSource2 implements ChartDataSource {
    public ChartTO chart;
    public QuoteTO quote;

    public void setChart(ChartTO chart) {
        this.chart = chart;
    }

    public void setQuote(QuoteTO quote) {
        this.quote = quote;
    }

    @Override
    public ChartTO getChart() {
        return chart;
    }

    @Override
    public QuoteDirection getDirection() {
        // The bid side's direction is reported as the chart direction.
        return quote.getBidDirection();
    }

    @Override
    public double getLast() {
        return Decimal.toDouble(quote.getLast());
    }

    @Override
    public ChartAggregationPeriodEnum getAggregationPeriod() {
        // The period is fixed at six hours, whatever chart has been set.
        return ChartAggregationPeriodEnum.HOUR6;
    }

    @Override
    public int getPrecision() {
        return quote.getInstrument().getPrecision();
    }
}
