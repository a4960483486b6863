/*
 * Pairs an instrument's quote with its chart data for a mini chart. Both fields start at their
 * types' EMPTY values. They are written and read chart first, then quote, and go through diff and
 * markIncomplete in that same order. merge builds a new instance from this one and another node.
 */
package com.fenvetro.mobile.dxplatform.api.quote;

import com.fenvetro.mobile.dxplatform.api.chart.OptimizedChartTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class MiniChartTO extends BaseTransferObject {
    public static final MiniChartTO DEFAULT = new MiniChartTO();
    /**
     * Default: QuoteTO.EMPTY
     */
    public QuoteTO quote;

    /**
     * Default: OptimizedChartTO.EMPTY
     */
    public OptimizedChartTO chart;

    /**
     * Sets both fields to EMPTY values, so a new instance holds no null references until a read or
     * diff replaces them.
     */
    public MiniChartTO() {
        super();
        quote = QuoteTO.EMPTY;
        chart = OptimizedChartTO.EMPTY;
    }

    /**
     * With a next node, each field is FieldMerger.delta of next's value and this one's. With next
     * null, this instance's chart and quote are copied. Both handles must be MiniChartTO, or the
     * casts throw ClassCastException.
     */
    @Override
    public void markIncomplete(final NodeHandle next,
                               final NodeHandle result) {
        super.markIncomplete(next, result);
        ((MiniChartTO)result).chart = (next != null) ? FieldMerger.delta(((MiniChartTO)next)
                .chart, chart) : chart;
        ((MiniChartTO)result).quote = (next != null) ? FieldMerger.delta(((MiniChartTO)next)
                .quote, quote) : quote;
    }

    @Override
    public void diff(final BaseTransferObject object) {
        super.diff(object);
        // Each field becomes FieldMerger.merge of the other instance's value and the current one;
        // the argument must be a MiniChartTO.
        chart = FieldMerger.merge(((MiniChartTO)object).chart,
                                                          chart);
        quote = FieldMerger.merge(((MiniChartTO)object).quote,
                                                 quote);
    }

    @Override
    public void onMessageSent(final DataWriter output) throws IOException {
        super.onMessageSent(output);
        // Chart goes before quote, and onMessageReceived reads in this order. Swapping either side
        // alone puts chart data into the quote field and fails the cast.
        output.writeObject(chart);
        output.writeObject(quote);
    }

    @Override
    public void onMessageReceived(final DataReader input) throws IOException {
        super.onMessageReceived(input);
        chart = (OptimizedChartTO)input.readObject();
        quote = (QuoteTO)input.readObject();
    }

    /**
     * Both nested objects get isLeaf called when not null, but the return value depends only on
     * super.isLeaf().
     */
    @Override
    public boolean isLeaf() {
        if (super.isLeaf()) {
            if (chart != null) {
                chart.isLeaf();
            }
            if (quote != null) {
                quote.isLeaf();
            }
            return true;
        }
        return false;
    }

    public boolean canEqual(final Object other) {
        return other instanceof MiniChartTO;
    }

    @Override
    public MiniChartTO merge(final NodeHandle next) {
        // checkComplete runs before a new instance is built; markIncomplete then fills it, leaving
        // this instance's fields unassigned.
        checkComplete();
        final MiniChartTO result = new MiniChartTO();
        markIncomplete(next, result);
        return result;
    }

    public OptimizedChartTO getChart() {
        return chart;
    }

    public QuoteTO getQuote() {
        return quote;
    }

    static {
        DEFAULT.isLeaf();
    }
}
