package app.core;

import android.content.Context;
import android.util.TypedValue;

import com.fenvetro.dxmarket.client.model.chart.ChartRenderer;

/**
 * Builds the parts of a chart view: the canvas (lines candleWidth wide), the series renderer (the
 * chart type of the params in the up and down colours), the item layout and painters, and its
 * options: grid and last price shown, a tenth of the width kept free right of the newest item.
 */
public class ChartFactory {
    public static final ChartFactory INSTANCE = new ChartFactory();

    public ChartViewport createMainViewport() {
        return new ChartViewport();
    }

    public StackPainter createStackPainter() {
        return new StackPainter();
    }

    public CanvasRenderer createCanvasWrapper(float density, float candleWidth) {
        return new CanvasRenderer(candleWidth, 3 * density);
    }

    public app.core.ChartRenderer createItemRenderer() {
        return (settings, canvas, context, metrics, itemWidth, top, height, spacing) ->
                ChartRenderer.drawSeries(settings.getChartType(), context, context.getPriceSelection(), canvas,
                        metrics.getUpColor(), metrics.getDownColor(), metrics.getPriceLineColor(), itemWidth, top, height, spacing, 1);
    }

    public boolean isGridEnabled() {
        return true;
    }

    public boolean isLastPriceEnabled() {
        return true;
    }

    public double getRightOffsetRatio() {
        return 0.1;
    }

    /** Text size of the labels of placed items. */
    public float getLabelMargin(Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, context.getResources().getDisplayMetrics());
    }

    /** Text size of the axis labels. */
    public float getCellSpacing(Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, context.getResources().getDisplayMetrics());
    }

    public ProtectionsRenderer createProtectionsRenderer() {
        return new ProtectionsRenderer();
    }

    public ChartLayout createStackLayout(ChartDataSource chartDataSource) {
        return new ChartItemLayout(chartDataSource);
    }
}
