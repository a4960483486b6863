/*
 * Android view that draws a small chart of a quote through its own renderer, model and painter.
 * The constructor wires the painter to the model and starts from an empty chart. update() swaps in
 * new quote and chart data and schedules a redraw. onDraw() then paints the model onto the canvas
 * through the renderer.
 */
package com.fenvetro.dxmarket.client.presentation.quote.minichart;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.fenvetro.mobile.dxplatform.api.chart.ChartTO;
import com.fenvetro.mobile.dxplatform.api.quote.QuoteTO;

import core.CanvasRenderer;
import core.ChartDrawer;
import core.ChartModel;
import core.ChartModelListener;
import core.ChartPainter;
import core.Dimens;
import app.core.StringRes;

/**
 * Chart view to show mini chart
 *
 */
public class MiniChartView extends View {

    public final CanvasRenderer canvasRenderer;
    public final ChartModel chartModel;
    public final ChartPainter chartPainter;

    public MiniChartView(Context context, AttributeSet attrs) {
        super(context, attrs);

        Resources res = context.getResources();
        this.canvasRenderer = new CanvasRenderer(res.getDimension(Dimens.mini_chart_inset), res.getDimension(Dimens.mini_chart_inset));
        this.chartModel = new ChartModel();
        // Starts from the empty chart, so a draw before any update() paints the empty state.
        this.chartModel.setChart(ChartTO.EMPTY);
        this.chartPainter = new ChartPainter();
        this.chartPainter.addDrawer(new ChartDrawer(context));
        this.chartPainter.setModelListener(new ChartModelListener(chartModel));
        this.chartPainter.setEmptyText(context.getString(StringRes.chart_empty_text));

        setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }

    /**
     * Update chart view to use new incoming data
     * @param quote full quote record for current chart
     * @param chart chart data
     */
    public void update(QuoteTO quote, ChartTO chart) {
        // A chart with fewer than two points counts as empty. For example, a one-point chart is
        // replaced by ChartTO.EMPTY and the painter is switched to its empty text.
        boolean isEmpty = chart.equals(ChartTO.EMPTY) || chart.getPointCount() < 2;
        chartModel.setQuote(quote);
        chartModel.setChart(isEmpty ? ChartTO.EMPTY : chart);
        chartPainter.setEmpty(isEmpty);

        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        try {
            canvasRenderer.begin(canvas, getWidth(), getHeight());
            // 12 dp is converted to pixels for the current display density on every draw.
            canvasRenderer.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, getResources().getDisplayMetrics()));
            canvasRenderer.setHeight(getHeight());

            chartPainter.draw(canvasRenderer);
        } finally {
            // end() sits in finally so the renderer is closed even when begin or drawing throws.
            canvasRenderer.end();
        }
    }
}
