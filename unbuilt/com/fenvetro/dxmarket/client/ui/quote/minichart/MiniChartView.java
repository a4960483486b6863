package com.fenvetro.dxmarket.client.ui.quote.minichart;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.fenvetro.mobile.dxplatform.api.chart.ChartTO;
import com.fenvetro.mobile.dxplatform.api.quote.QuoteTO;

import app.core.ChartDataAdapter;
import app.core.ChartDrawer;
import app.core.ChartMetrics;
import app.core.ChartModel;
import app.core.ChartPainter;
import app.core.DimenResources;
import app.core.StringResources;

/**
 * Small chart view that shows the placeholder chart with an empty-state text until a chart with at
 * least two bars arrives.
 */
public class MiniChartView extends View {

    public final ChartDrawer drawer;
    public final ChartModel chartModel;
    public final ChartPainter painter;

    public MiniChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        final Resources res = context.getResources();
        // The drawer is created with the same dimension resource for both sizes; the real width
        // and height are passed on each draw.
        drawer = new ChartDrawer(res.getDimension(DimenResources.chartSize), res.getDimension(DimenResources.chartSize));
        chartModel = new ChartModel();
        // Starts on the placeholder chart, so a draw before the first update has data to paint.
        chartModel.setChart(ChartTO.DEFAULT16);
        painter = new ChartPainter();

        painter.setMetrics(new ChartMetrics(context));
        painter.setData(new ChartDataAdapter(chartModel));
        painter.setEmptyText(context.getString(StringResources.miniChartEmptyText));
        // Drawing goes through a hardware layer for this view.
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }

    public void updateChart(QuoteTO quote, ChartTO chart) {
        // Too few bars: draw the placeholder chart with the empty text instead
        final boolean showEmptyText = chart.equals(ChartTO.DEFAULT16) || chart.getBarCount() < 2;

        chartModel.setQuote(quote);
        // The quote is stored even when the chart is replaced by the placeholder.
        chartModel.setChart(showEmptyText ? ChartTO.DEFAULT16 : chart);

        painter.setShowEmptyText(showEmptyText);
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        try {
            drawer.begin(canvas, getWidth(), getHeight());
            // 12 dip converted to pixels for the current screen density, recomputed on every draw.
            drawer.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics()));
            drawer.setHeight(getHeight());
            painter.draw(drawer);
        } finally {
            drawer.end();
        }
    }
}
