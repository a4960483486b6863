package app.core;

import android.content.Context;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.fenvetro.dxmarket.client.model.chart.ChartMetrics;
import com.fenvetro.mobile.dxplatform.api.quote.QuoteDirection;

/**
 * The chart's colours and sizes from the app's resources: up moves in the positive colour, down
 * moves in the negative one, grid lines in the divider colour on the app background. Bars are
 * 3 to 40 dp wide.
 */
public class ChartMetricsImpl implements ChartMetrics {
    public final int up;
    public final int down;
    public final int background;
    public final int grid;
    public final int label;
    public final int text;
    public final int marker;
    public final float density;

    public ChartMetricsImpl(Context context) {
        up = ContextCompat.getColor(context, ColorRes.positiveValue);
        down = ContextCompat.getColor(context, ColorRes.negativeValue);
        background = ContextCompat.getColor(context, ColorRes.background);
        grid = ContextCompat.getColor(context, ColorRes.divider);
        label = ContextCompat.getColor(context, ColorRes.secondaryText);
        text = ContextCompat.getColor(context, ColorRes.primaryText);
        marker = ContextCompat.getColor(context, ColorRes.markerColor);
        density = context.getResources().getDisplayMetrics().density;
    }

    public final int dp(float value) {
        return Math.max(1, Math.round(value * density));
    }

    @Override
    public int getAxisLabelColor() {
        return label;
    }

    @Override
    public int getPriceLineColor() {
        return text;
    }

    @Override
    public int getAxisTextColor() {
        return label;
    }

    @Override
    public int getAxisWidth() {
        return dp(1);
    }

    @Override
    public int getBottomPadding() {
        return dp(4);
    }

    /** The volume strip of a mini chart takes a fifth of its height. */
    @Override
    public double getZoomFactor() {
        return 0.2;
    }

    @Override
    public int getLabelColor() {
        return label;
    }

    @Override
    public int getMarkerColor() {
        return marker;
    }

    @Override
    public int getCandleSpacing() {
        return dp(1);
    }

    @Override
    public int getCrosshairColor() {
        return text;
    }

    /** Study plots take their colour as an ARGB value. */
    @Override
    public IntMapper getColorPalette() {
        return color -> color;
    }

    @Override
    public int getGridLineColor() {
        return grid;
    }

    @Override
    public boolean isShowMarkers() {
        return false;
    }

    @Override
    public int getGridSpacing() {
        return dp(8);
    }

    @Override
    public ValueLabelAlignment getValueLabelAlignment() {
        return ValueLabelAlignment.VERTICAL_ALIGN_CENTER;
    }

    @Override
    public int getLeftPadding() {
        return dp(4);
    }

    @Override
    public int getLineWidth() {
        return dp(1);
    }

    @Override
    public int getMaxBarWidth() {
        return dp(40);
    }

    @Override
    public int getMinBarWidth() {
        return dp(3);
    }

    @Override
    public int getPlotHeight() {
        return 0;
    }

    @Override
    public int getPlotWidth() {
        return 0;
    }

    @Override
    public int getRightPadding() {
        return dp(4);
    }

    @Override
    public int getStudyPadding() {
        return dp(4);
    }

    @Override
    public int getUpColor() {
        return up;
    }

    @Override
    public CandleMetrics getTextStyle() {
        return null;
    }

    @Override
    public boolean isInverted() {
        return false;
    }

    @Override
    public int getMarkerSize() {
        return dp(6);
    }

    /**
     * The mini chart's series: the line in the colour of the last move, over a gradient from that
     * colour (a quarter opaque) down to transparent.
     */
    @Override
    public BarMetrics getBarStyle() {
        return new BarMetrics() {
            @Override
            public int getColorFor(QuoteDirection direction) {
                return colorFor(direction);
            }

            @Override
            public boolean isLineColorByDirection() {
                return true;
            }

            @Override
            public int getGradientBottomColorFor(QuoteDirection direction) {
                return Color.TRANSPARENT;
            }

            @Override
            public boolean isGradientByDirection() {
                return true;
            }

            @Override
            public int getLineColor() {
                return up;
            }

            @Override
            public int getGradientTopColor() {
                return up;
            }

            @Override
            public int getGradientTopColorFor(QuoteDirection direction) {
                return (colorFor(direction) & 0x00FFFFFF) | 0x40000000;
            }

            @Override
            public int getGradientBottomColor() {
                return Color.TRANSPARENT;
            }
        };
    }

    public final int colorFor(QuoteDirection direction) {
        return direction == QuoteDirection.DOWN ? down : up;
    }

    /** Volume bars are drawn in this colour. */
    @Override
    public int getVolumeBarColor() {
        return grid;
    }

    /** The chart background fill (both chart views fill with it first). */
    @Override
    public int getTickSize() {
        return background;
    }

    @Override
    public int getDownColor() {
        return down;
    }

    @Override
    public int getBackgroundColor() {
        return background;
    }

    /** The mini chart's baseline in the grid colour, its end marker in the colour of the last move. */
    @Override
    public StudyMetrics getStudyStyle() {
        return new StudyMetrics() {
            @Override
            public boolean isEnabled() {
                return true;
            }

            @Override
            public int getEndMarkerColor() {
                return marker;
            }

            @Override
            public int getEndMarkerColorFor(QuoteDirection direction) {
                return colorFor(direction);
            }

            @Override
            public int getBaselineColor() {
                return grid;
            }
        };
    }

    @Override
    public int getTransparentColor() {
        return Color.TRANSPARENT;
    }
}
