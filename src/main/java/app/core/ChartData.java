package app.core;

import com.fenvetro.mobile.dxplatform.api.chart.ChartAggregationPeriodEnum;
import com.fenvetro.mobile.dxplatform.api.quote.QuoteDirection;

/**
 * Read-only series of chart candles, with the direction and aggregation period of the series.
 * Indexed getters take positions between getFirstIndex and getLastIndex. The last price is kept
 * apart from the per-index values, so it may differ from the close at the last index.
 */
public interface ChartData {
    /**
     * Returns index of the first element
     *
     * @return index
     */
    int getFirstIndex();

    /**
     * Returns index of the last element
     *
     * @return index
     */
    int getLastIndex();

    /**
     * Returns the number of elements
     *
     * @return size
     */
    int size();

    /**
     * Returns the last price value.
     *
     * @return last price
     */
    double getLast();

    /**
     * Returns open value for element with index
     *
     * @param index index
     * @return open
     */
    double getOpen(int index);

    /**
     * Returns close value for element with index
     *
     * @param index index
     * @return close
     */
    double getClose(int index);

    /**
     * Returns low value for element with index
     *
     * @param index index
     * @return low
     */
    double getLow(int index);

    /**
     * Returns high value for element with index
     *
     * @param index index
     * @return high
     */
    double getHigh(int index);

    /**
     * Returns volume value for element with index.
     *
     * @param index index
     * @return volume
     */
    double getVolume(int index);

    /**
     * Returns timestamp for element with index.
     *
     * @param index index
     * @return timestamp
     */
    long getTimestamp(int index);

    /**
     * Returns direction
     *
     * @return direction
     */
    QuoteDirection getDirection();

    /**
     * Returns candle for given index
     *
     * @param index index
     * @return candle
     */
    Study getCandle(int index);

    /**
     * Returns aggregation period
     *
     * @return period
     */
    ChartAggregationPeriodEnum getAggregationPeriod();

}
