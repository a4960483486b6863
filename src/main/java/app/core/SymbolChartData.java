package app.core;

import com.fenvetro.mobile.dxplatform.api.chart.ChartAggregationPeriodEnum;
import com.fenvetro.mobile.dxplatform.api.chart.ChartTO;
import com.fenvetro.mobile.dxplatform.api.quote.QuoteDirection;
import com.fenvetro.mobile.dxplatform.api.quote.SymbolDetailsResultTO;

/**
 * The candles of a symbol's details as the chart draws them, replaced on every details update
 * (the candle still forming is merged over the last bar). The first index is the instrument's
 * price precision, which the value labels are formatted with; the last index is the number of
 * study series, which this data holds none of.
 */
public class SymbolChartData implements ChartData {
    public ChartTO chart = ChartTO.EMPTY;
    public ChartAggregationPeriodEnum period;

    public void updateDetails(SymbolDetailsResultTO details) {
        chart = details.getChart().mergeCandle();
        period = details.getAggregation();
    }

    @Override
    public int getFirstIndex() {
        return chart.getInstrument() == null ? 0 : chart.getInstrument().getPrecision();
    }

    @Override
    public int getLastIndex() {
        return 0;
    }

    @Override
    public int size() {
        return chart.getClose().size();
    }

    @Override
    public double getLast() {
        return size() == 0 ? Double.NaN : getClose(size() - 1);
    }

    @Override
    public double getOpen(int index) {
        return chart.getOpen().getDouble(index);
    }

    @Override
    public double getClose(int index) {
        return chart.getClose().getDouble(index);
    }

    @Override
    public double getLow(int index) {
        return chart.getLow().getDouble(index);
    }

    @Override
    public double getHigh(int index) {
        return chart.getHigh().getDouble(index);
    }

    @Override
    public double getVolume(int index) {
        return chart.getVolume().size() > index ? chart.getVolume().getDouble(index) : 0;
    }

    @Override
    public long getTimestamp(int index) {
        return chart.getTimestamp().getLong(index);
    }

    /** UP when the last close is not below the one before it. */
    @Override
    public QuoteDirection getDirection() {
        int n = size();
        if (n < 2) {
            return QuoteDirection.UNDEFINED;
        }
        return getClose(n - 1) >= getClose(n - 2) ? QuoteDirection.UP : QuoteDirection.DOWN;
    }

    @Override
    public Study getCandle(int index) {
        throw new IndexOutOfBoundsException("no study series at " + index);
    }

    @Override
    public ChartAggregationPeriodEnum getAggregationPeriod() {
        return period;
    }
}
