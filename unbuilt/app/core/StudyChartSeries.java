/*
 * Chart data source for one study. setStudy builds a StudyCandle from the study's plots and fills
 * values with generated numbers. Most ChartData methods return constants; only getOpen reads the
 * generated values, and getCandle returns the shared plotData. setStudy must run before
 * updatePlot, because study starts as null.
 */
package app.core;

import com.fenvetro.mobile.dxplatform.api.chart.ChartAggregationPeriodEnum;
import com.fenvetro.mobile.dxplatform.api.quote.QuoteDirection;
import com.fenvetro.mobile.dxplatform.api.studies.StudyDescriptionTO;
import com.fenvetro.mobile.dxplatform.api.studies.StudyPlotTO;
import com.fenvetro.pipestone.api.util.LongListTO;

import java.util.ArrayList;
import java.util.List;

public class StudyChartSeries implements ChartData {
    public StudyDescriptionTO study;
    public StudyCandle plotData;
    public LongListTO values = new LongListTO();

    @Override
    public int size() {
        // Fixed series length of 100; setStudy generates exactly this many values and sizes the
        // candle with it.
        return 100;
    }

    @Override
    public int getFirstIndex() {
        return 0;
    }

    @Override
    public int getLastIndex() {
        return 1;
    }

    @Override
    public double getLast() {
        return 0;
    }

    @Override
    public double getClose(int index) {
        return 0;
    }

    @Override
    public double getHigh(int index) {
        return 0;
    }

    @Override
    public double getLow(int index) {
        return 0;
    }

    @Override
    public double getOpen(int index) {
        // Returns the value at the given index; indexes 0 to 99 are valid after one setStudy call,
        // and each further call appends another 100 values instead of replacing them.
        return values.getRawDouble(index);
    }

    @Override
    public double getVolume(int index) {
        return 0;
    }

    @Override
    public long getTimestamp(int index) {
        return 0;
    }

    @Override
    public QuoteDirection getDirection() {
        return QuoteDirection.UNDEFINED;
    }

    @Override
    public ChartAggregationPeriodEnum getAggregationPeriod() {
        return null;
    }

    @Override
    public CandleData getCandle(int index) {
        // Ignores the index and returns the single candle built by setStudy, or null before
        // setStudy has run.
        return plotData;
    }

    public StudyDescriptionTO getStudy() {
        return study;
    }

    public void setStudy(StudyDescriptionTO study) {
        this.study = study;
        // Wraps each plot description in a PlotInfo, keeping the study's plot order.
        List<PlotInfo> plots = new ArrayList<>();
        for (int i = 0; i < study.getPlots().size(); i++) {
            StudyPlotTO p = (StudyPlotTO) study.getPlots().get(i);
            plots.add(new PlotInfo(p));
        }
        plotData = new StudyCandle(plots, size());

        // Fill the series with random sample values scaled by the plot range
        for (int i = 0; i < size(); i++) {
            // Noise is uniform in the range -5 inclusive to 5 exclusive.
            double noise = Math.random() * 10 - 5;
            double range = plotData.getScale() / 2.0;
            double pi = 15;
            // With a scale of 4, range is 2, so i = 5 gives sqrt(25)*2 + 15*2 = 10 + 30 = 40, plus
            // or minus the noise.
            double val = Math.sqrt(i * 5) * range + pi * range + noise;
            values.addDouble(val);
        }
    }

    public void updatePlot(StudyPlotTO p, int index) {
        // Indexes at or beyond the study's plot count are ignored, while a negative index is
        // passed through to setPlot.
        if (index < study.getPlots().size()) {
            PlotInfo plot = new PlotInfo(p);

            plotData.setPlot(plot, index);
        }
    }
}
