/*
 * Carries an edit request for an order placed on a chart through the UI event bus: the mode, the
 * order item, a time value, the instrument context and the viewport captured when the event was
 * made. All fields are final and set only in the constructor, so handlers read one fixed snapshot.
 */
package com.fenvetro.dxmarket.client.ui.quote.details.event;

import com.fenvetro.dxmarket.client.ui.generic.event.AbstractUIEvent;

import app.core.ChartContext;
import app.core.ChartViewport;
import app.core.PlacedItem;
import app.core.UiEventVisitor;

public class ChartOrderEditEvent extends AbstractUIEvent {
    public final int mode;
    public final PlacedItem order;
    public final long time;
    public final ChartContext instrument;
    public final ChartViewport chartParams;

    public ChartOrderEditEvent(Object source, int mode, PlacedItem order, long time, ChartContext instrument, ChartViewport chartParams) {
        super(source);
        this.mode = mode;
        this.order = order;
        this.time = time;
        this.instrument = instrument;
        this.chartParams = chartParams;
    }

    /**
     * Double dispatch: the visitor's onChartOrderEdit decides whether the event counts as handled,
     * and its boolean is passed back unchanged.
     */
    @Override
    public boolean dispatch(UiEventVisitor visitor) {
        return visitor.onChartOrderEdit(this);
    }

    public int getMode() {
        return mode;
    }

    public ChartContext getInstrument() {
        return instrument;
    }

    public PlacedItem getOrder() {
        return order;
    }

    public long getTime() {
        return time;
    }

    public ChartViewport getChartParams() {
        return chartParams;
    }
}
