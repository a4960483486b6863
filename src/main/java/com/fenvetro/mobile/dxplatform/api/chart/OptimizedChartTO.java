/*
 * Wraps one ChartTO and, through mergeCandle, folds that chart's separate candle into its last
 * bar, giving a chart whose candle is reset to CandleTO.DEFAULT15. When the candle already equals
 * DEFAULT15, the wrapped chart is returned as it is. Otherwise the edits go to a copy through
 * ChartTO's getMutable* accessors, and the optimized field itself is never reassigned. The other
 * methods give the wrapper the same equality, wire, diff and merge handling as ChartTO, for its
 * single field.
 */
package com.fenvetro.mobile.dxplatform.api.chart;

import com.fenvetro.pipestone.api.util.AbstractListTO;
import com.fenvetro.pipestone.api.util.LongListTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.util.Objects;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;

public class OptimizedChartTO extends BaseTransferObject {

    public static final OptimizedChartTO EMPTY = new OptimizedChartTO();

    /**
     * Starts as the shared ChartTO.EMPTY, whose candle is DEFAULT15, so mergeCandle returns it
     * unchanged.
     */
    public ChartTO optimized = ChartTO.EMPTY;

    public ChartTO mergeCandle() {
        ChartTO c = optimized;
        final CandleTO emptyCandle = CandleTO.DEFAULT15;
        // A candle equal to DEFAULT15 means there is nothing to merge.
        final boolean isCandleFilled = !c.getCandle().equals(emptyCandle);
        if (isCandleFilled) {
            // copy only if something filled.
            c = c.copy();
            // getBarCount throws IllegalStateException if the series lengths disagree; example: 50
            // bars gives lastBarIndex 49, the slot each candle value overwrites.
            final int lastBarIndex = c.getBarCount() - 1;

            // simple types
            c.getMutableClose().setLong(lastBarIndex, c.getCandle().getClose());
            c.getMutableOpen().setLong(lastBarIndex, c.getCandle().getOpen());
            c.getMutableHigh().setLong(lastBarIndex, c.getCandle().getHigh());
            c.getMutableLow().setLong(lastBarIndex, c.getCandle().getLow());
            c.getMutableTimestamp().setLong(lastBarIndex, c.getCandle().getTimestamp());
            c.getMutableVolume().setLong(lastBarIndex, c.getCandle().getVolume());

            // multistudies
            final AbstractListTO candleMsv = c.getCandle().getMultiStudyValues();
            final AbstractListTO msv = c.getMutableMultiStudyValues(); // mark changed even if no fields set.
            // Loops over the chart's studies, not the candle's, so the candle's study list needs
            // an entry at every study index.
            for (int studyIndex = 0; studyIndex < msv.size(); studyIndex++) {
                // each plot is replaced by a mutable copy holding the candle's value at the last bar
                final AbstractListTO study = c.getMutableMultiStudyValue(studyIndex);
                // Holds one value per plot of this study: plot p gets candleStudy.getLong(p) at
                // the last bar. Example: candle values [7, 9] for a two-plot study set plot 0's
                // last bar to 7 and plot 1's to 9.
                final LongListTO candleStudy = (LongListTO) candleMsv.get(studyIndex);
                for (int plotIndex = 0; plotIndex < study.size(); plotIndex++) {
                    final LongListTO plot = (LongListTO) study.get(plotIndex);
                    final LongListTO mutablePlot = plot.copyList();
                    mutablePlot.setLong(lastBarIndex, candleStudy.getLong(plotIndex));
                    study.set(plotIndex, mutablePlot);
                }
            }
            // Resetting the candle marks the result as merged, so calling mergeCandle on a wrapper
            // holding this result returns it unchanged.
            c.setCandle(emptyCandle);
        }
        return c;
    }

    @Override
    public boolean isLeaf() {
        // The result comes from the base check only; the wrapped chart's isLeaf is called but does
        // not change it.
        if (super.isLeaf()) {
            if (Objects.nonNull(this.optimized)) {
                this.optimized.isLeaf();
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this)
            return true;
        if (!(o instanceof OptimizedChartTO))
            return false;
        OptimizedChartTO other = (OptimizedChartTO)o;
        if (!other.canEqual(this))
            return false;
        if (!super.equals(o))
            return false;
        Object this$optimized = this.optimized, other$optimized = other.optimized;
        return !((this$optimized == null) ? (other$optimized != null) : !this$optimized.equals(other$optimized));
    }

    public boolean canEqual(Object other) {
        return other instanceof OptimizedChartTO;
    }

    @Override
    public int hashCode() {
        int PRIME = 59;
        int result = super.hashCode() + PRIME;
        Object $optimized = this.optimized;
        return result * 59 + (($optimized == null) ? 0 : $optimized.hashCode());
    }

    @Override
    public void onMessageReceived(DataReader r) throws IOException {
        super.onMessageReceived(r);
        // Reads the base part, then the one field, in the same order onMessageSent writes them.
        this.optimized = (ChartTO) r.readObject();
    }

    @Override
    public void onMessageSent(DataWriter w) throws IOException {
        super.onMessageSent(w);
        w.writeObject(this.optimized);
    }

    @Override
    public void diff(BaseTransferObject raw) {
        super.diff(raw);
        // raw must be an OptimizedChartTO or this cast throws ClassCastException.
        OptimizedChartTO diff = (OptimizedChartTO)raw;
        this.optimized = FieldMerger.merge(diff.optimized, this.optimized);
    }

    @Override
    public void markIncomplete(NodeHandle ref, NodeHandle hook) {
        // With no ref, the hook takes the wrapped chart as it is; otherwise it takes
        // FieldMerger.delta of ref's chart and this one.
        super.markIncomplete(ref, hook);
        ((OptimizedChartTO)hook).optimized = (ref == null) ? this.optimized :
                FieldMerger.delta(((OptimizedChartTO)ref).optimized, this.optimized);
    }

    @Override
    public OptimizedChartTO merge(NodeHandle ref) {
        // Returns a fresh wrapper filled by markIncomplete, leaving this one unchanged.
        checkComplete();
        OptimizedChartTO hook = new OptimizedChartTO();
        markIncomplete(ref, hook);
        return hook;
    }

    @Override
    public String toString() {
        return "OptimizedChartTO(super=" + super.toString() + ", optimized=" + this.optimized + ")";
    }

    static {
        // Runs once at class initialization, after EMPTY above is assigned.
        EMPTY.isLeaf();
    }
}
