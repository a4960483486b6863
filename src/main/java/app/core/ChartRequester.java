package app.core;

import com.fenvetro.mobile.dxplatform.api.chart.ChartAggregationPeriodEnum;
import com.fenvetro.mobile.dxplatform.api.chart.ChartRangeEnum;
import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentTO;
import com.fenvetro.pipestone.api.util.ListTO;

/**
 * Asks the server for an instrument's chart over a range and period, with the given studies.
 */
public interface ChartRequester {
    void request(InstrumentTO instrument, ChartRangeEnum range, ChartAggregationPeriodEnum aggregationPeriod, ListTO studies);
}
