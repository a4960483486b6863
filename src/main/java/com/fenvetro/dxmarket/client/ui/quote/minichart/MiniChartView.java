/*
 * Shows a small price chart for a quote, keeping one renderer, one data model and one painter for
 * the whole life of the view. updateChart swaps the chart held by the model and asks for a redraw.
 * onDraw then binds the renderer to the current canvas, lets the painter draw the model and
 * releases the canvas again.
 */
package com.fenvetro.dxmarket.client.ui.quote.minichart;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.fenvetro.mobile.dxplatform.api.chart.ChartTO;
import com.fenvetro.mobile.dxplatform.api.quote.QuoteTO;

import app.core.CanvasRenderer;
import app.core.ChartMetricsImpl;
import app.core.SymbolChartData;
import app.core.ChartPainter;
import app.core.DimenResources;
import app.core.StringResources;

public class MiniChartView extends View {

    public final CanvasRenderer drawer;
    public final SymbolChartData chartModel;
    public final ChartPainter painter;

    public MiniChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        final Resources res = context.getResources();
        // The renderer starts with the chartSize dimension for both width and height; onDraw
        // passes the real view size on every draw.
        drawer = new CanvasRenderer(res.getDimension(DimenResources.chartSize), res.getDimension(DimenResources.chartSize));
        chartModel = new SymbolChartData();
        // The model is never left without a chart: it starts as the EMPTY placeholder until
        // updateChart supplies real data.
        chartModel.chart = ChartTO.EMPTY;
        painter = new ChartPainter();

        // The painter keeps a reference to chartModel, so later changes to chartModel.chart show
        // up on the next draw without calling setData again.
        painter.setMetrics(new ChartMetricsImpl(context));
        painter.setData(chartModel);
        painter.setEmptyText(context.getString(StringResources.miniChartEmptyText));
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }

    public void updateChart(QuoteTO quote, ChartTO chart) {
        // Too few bars: draw the placeholder chart with the empty text instead
        final boolean showEmptyText = chart.equals(ChartTO.EMPTY) || chart.getBarCount() < 2;

        chartModel.chart = showEmptyText ? ChartTO.EMPTY : chart;

        painter.setShowEmptyText(showEmptyText);
        // Only schedules a redraw; the new chart is painted in the next onDraw pass.
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        try {
            drawer.setCanvas(canvas, getWidth(), getHeight());
            // Converts 12 dp to pixels for the current display; at density 2.0 this gives 24 px.
            drawer.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics()));
            drawer.setGradientHeight(getHeight());
            painter.draw(drawer);
        } finally {
            // Runs even if painting throws, so the renderer never keeps a canvas after the draw
            // call has ended.
            drawer.reset();
        }
    }
}
