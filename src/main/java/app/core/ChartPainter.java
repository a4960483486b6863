/*
 * Paints a price chart onto a canvas. draw takes the last visibleBarCount bars of the data set and
 * sizes each bar to fill the canvas width. It then draws a baseline at the latest open price,
 * optional volume bars, the gradient area series and an end marker. setData and setMetrics must
 * run before draw, because draw reads dataSet, renderer and metrics without null checks. The
 * renderer is a ChartContext rebuilt from each new data set, and draw updates its visible range
 * before anything reads its start index or scale.
 */
package app.core;

import com.fenvetro.dxmarket.client.model.chart.ChartMetrics;
import com.fenvetro.dxmarket.client.model.chart.ChartRenderer;
import com.fenvetro.mobile.dxplatform.api.quote.QuoteDirection;

public class ChartPainter {
    public ChartData dataSet;
    public String emptyText;
    public ChartMetrics metrics;
    public ChartContext renderer;
    public boolean showEmptyText = true;
    /**
     * Caps how many of the most recent bars are shown; when the data set holds fewer bars, the
     * bars it has stretch to fill the width.
     */
    public int visibleBarCount = 28;

    public final void drawBaseline(ChartCanvas chartCanvas, int length, int barWidth) {
        chartCanvas.setColor(this.metrics.getStudyStyle().getBaselineColor());
        chartCanvas.drawLine(-barWidth / 2, 0, length, 0);
    }

    public final void drawItem(ChartCanvas chartCanvas, ChartContext chartContext, QuoteDirection quoteDirection, int barWidth, int areaHeight, int volumeHeight) {
        ChartMetrics.BarMetrics barStyle = this.metrics.getBarStyle();
        int gradientTopColor = barStyle.getGradientTopColor();
        int gradientBottomColor = barStyle.getGradientBottomColor();
        int lineColor = barStyle.getLineColor();
        // Direction-specific colors replace the base gradient and line color only when the style
        // enables them; otherwise the same colors apply whatever the quote direction.
        if (barStyle.isGradientByDirection()) {
            gradientTopColor = barStyle.getGradientTopColorFor(quoteDirection);
            gradientBottomColor = barStyle.getGradientBottomColorFor(quoteDirection);
        }
        if (barStyle.isLineColorByDirection()) {
            lineColor = barStyle.getColorFor(quoteDirection);
        }
        ChartRenderer.drawGradientAreaSeries(chartContext, chartCanvas, gradientTopColor, gradientBottomColor, lineColor, barWidth, 0, areaHeight, volumeHeight);
    }

    public final void drawMarker(ChartCanvas chartCanvas, QuoteDirection quoteDirection, int barWidth) {
        ChartMetrics.StudyMetrics studyStyle = this.metrics.getStudyStyle();
        int markerColor = studyStyle.getEndMarkerColor();
        if (studyStyle.isEnabled()) {
            markerColor = studyStyle.getEndMarkerColorFor(quoteDirection);
        }
        chartCanvas.setColor(markerColor);
        chartCanvas.translate((-barWidth) / 2, 0);
    }

    public void draw(ChartCanvas chartCanvas) {
        int size = this.dataSet.size();
        int min = Math.min(this.visibleBarCount, size);
        chartCanvas.setColor(this.metrics.getTickSize());
        int height = chartCanvas.getHeight();
        int width = chartCanvas.getWidth();
        // An empty data set draws only the centered empty text, or nothing when showEmptyText is
        // false. It returns before width / min could divide by a zero bar count.
        if (size == 0) {
            if (this.showEmptyText) {
                chartCanvas.setColor(this.metrics.getLabelColor());
                String text = this.emptyText;
                chartCanvas.drawText((chartCanvas.getWidth() - chartCanvas.measureTextWidth(text)) / 2, (chartCanvas.getHeight() - chartCanvas.getTextHeight(text)) / 2, text);
                return;
            }
            return;
        }
        // Example: 40 bars with visibleBarCount 28 gives the range 12 to 40, and 10 bars gives 0
        // to 10.
        this.renderer.setVisibleRange(Math.max(0, size - this.visibleBarCount), size);
        // Integer division: a 560-pixel width over 28 bars gives 20 pixels per bar, and any
        // remainder is left unused.
        int barWidth = width / min;
        int zoomFactor = (int) (height * this.metrics.getZoomFactor());
        ChartSelection selection = this.renderer.getVolumeSelection();
        // Volume bars need an inverted layout and a visible volume selection; when shown, they
        // take zoomFactor pixels from the bottom of the price area.
        boolean showVolume = this.metrics.isInverted() && selection != null && selection.isVisible();
        if (showVolume) {
            height -= zoomFactor;
        }
        // y is the pixel row of the latest bar's open price within the height, which may already
        // be reduced for volume.
        int y = this.renderer.getScale().toPixel(this.dataSet.getOpen(size - 1), height);
        // Moves the origin to the right end of the bars at the latest open, so the baseline drawn
        // with a negative length runs leftward across the full width; the next translate undoes
        // this shift.
        chartCanvas.translate(barWidth * min, y);
        drawBaseline(chartCanvas, -width, barWidth);
        chartCanvas.translate(-(barWidth * min), -y);
        // Shifting left by startIndex bar widths lets the series draw bar i at x = i * barWidth
        // while the first visible bar lands at the left edge.
        chartCanvas.translate(-(this.renderer.getStartIndex() * barWidth), 0);
        if (showVolume) {
            // Volume bars are drawn from the bottom of the reduced price area, which is why the
            // origin moves down by height and back afterwards.
            chartCanvas.translate(0, height);
            ChartRenderer.drawVolumeBars(this.renderer, chartCanvas, this.metrics, barWidth, zoomFactor);
            chartCanvas.translate(0, -height);
        }
        drawItem(chartCanvas, this.renderer, this.dataSet.getDirection(), barWidth, height, zoomFactor);
        // Combined with the earlier left shift, this puts the origin at the right end of the last
        // bar and at the latest open price before the marker is placed.
        chartCanvas.translate((min * barWidth) + (barWidth * this.renderer.getStartIndex()), y);
        drawMarker(chartCanvas, this.dataSet.getDirection(), barWidth);
        chartCanvas.translate(-(min * barWidth), -y);
        chartCanvas.translate(-(this.renderer.getStartIndex() * barWidth), 0);
    }

    public void setData(ChartData chartData) {
        this.dataSet = chartData;
        // A fresh ChartContext is built for each data set, replacing the previous renderer and its
        // visible range.
        this.renderer = new ChartContext(chartData);
    }

    public void setEmptyText(String emptyText) {
        this.emptyText = emptyText;
    }

    public void setMetrics(ChartMetrics chartMetrics) {
        this.metrics = chartMetrics;
    }

    public void setShowEmptyText(boolean showEmptyText) {
        this.showEmptyText = showEmptyText;
    }
}
