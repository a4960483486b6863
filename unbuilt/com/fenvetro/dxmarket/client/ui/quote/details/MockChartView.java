/*
 * Draws a small study preview on a plain View. setStudyDescription sets the study and makes the
 * visible range cover the whole series, and setPlot updates one plot and requests a redraw. onDraw
 * draws nothing until a study is set; otherwise it draws a gradient area and then each candle's
 * study across the full width.
 */
package com.fenvetro.dxmarket.client.ui.quote.details;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.fenvetro.dxmarket.client.model.chart.ChartDrawer;
import com.fenvetro.mobile.dxplatform.api.studies.StudyDescriptionTO;
import com.fenvetro.mobile.dxplatform.api.studies.StudyPlotTO;

import app.core.CanvasRenderer;
import app.core.ChartContext;
import app.core.ChartSeries;
import app.core.ColorRes;
import app.core.DimenResources;
import app.core.SeriesRenderer;
import app.core.StudyChartSeries;

public class MockChartView extends View {
    public final CanvasRenderer canvasRenderer;
    public final SeriesRenderer renderer;
    public final StudyChartSeries seriesData;
    public final ChartContext plotAdapter;

    public final int primaryColor;
    public final int secondaryColor;
    public final int accentColor;

    public MockChartView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.renderer = new SeriesRenderer(context);

        Resources res = context.getResources();
        float density = res.getDisplayMetrics().density;
        float smallTextSize = res.getDimension(DimenResources.smallTextSize);
        canvasRenderer = new CanvasRenderer(density, smallTextSize);

        seriesData = new StudyChartSeries();
        plotAdapter = new ChartContext(seriesData);

        primaryColor = getContext().getColor(ColorRes.mockChartPrimary);
        secondaryColor = getContext().getColor(ColorRes.mockChartSecondary);
        accentColor = getContext().getColor(ColorRes.mockChartAccent);
    }

    public void setPlot(StudyPlotTO plot, int study) {
        seriesData.updatePlot(plot, study);
        invalidate();
    }

    public void setStudyDescription(StudyDescriptionTO description) {
        seriesData.setStudy(description);
        plotAdapter.setVisibleRange(0, seriesData.size());
    }


    @Override
    public void onDraw(Canvas canvas) {
        // Until setStudyDescription has run there is no study, and drawing is skipped.
        if (seriesData.getStudy() == null) {
            return;
        }
        int clipH = getHeight();

        // Each candle gets an equal rounded-up share of the width, e.g. 300 px over 40 points
        // gives 7.5, so 8 px.
        final double candleW = Math.ceil((double) getWidth() / (double) seriesData.size());
        try {
            int wi = (int) candleW;

            int smallTextSize = clipH;
            // The renderer height is set to the full view height.
            canvasRenderer.setHeight(smallTextSize);
            canvasRenderer.beginFrame(canvas, getWidth(), getHeight());
            ChartDrawer.drawGradientAreaSeries(plotAdapter, canvasRenderer, primaryColor, secondaryColor, accentColor, wi, 0, clipH, 1);
            // Candles are drawn from index 0 up to, but not including, getLastIndex.
            for (int i = 0; i < seriesData.getLastIndex(); i++) {
                ChartSeries source = seriesData.getCandle(i);
                ChartDrawer.drawTranslatedStudy(plotAdapter, canvasRenderer, 0, 0, source, plotAdapter.getVerticalOffset(), clipH, seriesData.size(), renderer, wi);
            }
        } finally {
            // endFrame runs in finally so the frame is closed even when a drawing call throws.
            canvasRenderer.endFrame();
        }
    }
}
