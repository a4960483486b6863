/*
 * Describes, as read-only getters, the visual settings a chart renderer draws with: int colors,
 * paddings and sizes, a zoom factor, a palette mapping plot color indexes to colors, and nested
 * style groups for bars, candles and studies. ChartRenderer reads the label, grid, background,
 * marker, volume and up and down colors, the marker size and the palette from it. ChartType
 * selects the branch drawSeries takes. Getters that take a QuoteDirection let an implementation
 * return a different color for each price direction.
 */
package com.fenvetro.dxmarket.client.model.chart;

import com.fenvetro.mobile.dxplatform.api.quote.QuoteDirection;

import app.core.IntMapper;

public interface ChartMetrics {

    int getAxisLabelColor();

    int getPriceLineColor();

    int getAxisTextColor();

    int getAxisWidth();

    int getBottomPadding();

    double getZoomFactor();

    int getLabelColor();

    int getMarkerColor();

    int getCandleSpacing();

    int getCrosshairColor();

    IntMapper getColorPalette();

    int getGridLineColor();

    boolean isShowMarkers();

    int getGridSpacing();

    ValueLabelAlignment getValueLabelAlignment();

    int getLeftPadding();

    int getLineWidth();

    int getMaxBarWidth();

    int getMinBarWidth();

    int getPlotHeight();

    int getPlotWidth();

    int getRightPadding();

    int getStudyPadding();

    int getUpColor();

    CandleMetrics getTextStyle();

    boolean isInverted();

    int getMarkerSize();

    BarMetrics getBarStyle();

    int getVolumeBarColor();

    int getTickSize();

    int getDownColor();

    int getBackgroundColor();

    StudyMetrics getStudyStyle();

    int getTransparentColor();

    /**
     * VERTICAL_ALIGN_TOP makes ChartRenderer double the measured label height, which widens grid
     * spacing and lifts each value label by a full text height.
     */
    public enum ValueLabelAlignment {
        VERTICAL_ALIGN_TOP,
        VERTICAL_ALIGN_CENTER
    }

    public enum ChartType {
        TYPE_BAR,
        TYPE_CANDLE,
        TYPE_LINE,
        TYPE_AREA,
        TYPE_GRADIENT_AREA
    }

    public interface BarMetrics {
        int getColorFor(QuoteDirection quoteDirection);

        boolean isLineColorByDirection();

        int getGradientBottomColorFor(QuoteDirection quoteDirection);

        boolean isGradientByDirection();

        int getLineColor();

        int getGradientTopColor();

        int getGradientTopColorFor(QuoteDirection quoteDirection);

        int getGradientBottomColor();
    }

    public interface CandleMetrics {
        int getBodyColorFor(QuoteDirection quoteDirection);

        boolean isOutlined();

        int getRadius();

        int getStrokeWidth();
    }

    public interface StudyMetrics {
        boolean isEnabled();

        int getEndMarkerColor();

        int getEndMarkerColorFor(QuoteDirection quoteDirection);

        int getBaselineColor();
    }
}
