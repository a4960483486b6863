/*
 * Draws a chart onto a ChartCanvas through static methods: price series, study plots, volume bars,
 * value-axis grid lines and labels, and a wrapped legend. Each typed series wrapper forwards to
 * drawSeries with the price selection, and drawSeries, drawStudyLines and drawVolumeBars all place
 * an item at its index times the column width plus offsets from computeLayout, so the three line
 * up in shared columns. ChartSelection turns values into y pixels, ChartContext supplies the
 * visible range from start up to but excluding end, and an empty range draws nothing.
 */
package com.fenvetro.dxmarket.client.model.chart;

import com.fenvetro.mobile.dxplatform.api.studies.StudyPlotTypeEnum;

import java.util.ArrayList;
import java.util.Iterator;

import app.core.ChartCanvas;
import app.core.ChartContext;
import app.core.ChartData;
import app.core.ChartLabel;
import app.core.ChartSelection;
import app.core.ChartViewport;
import app.core.GridStep;
import app.core.LegendContext;
import app.core.Study;
import app.core.StudyPlot;

public abstract class ChartRenderer {
    /**
     * Builds a study caption as its name plus parameter values in parentheses, omitted when there
     * are none; name MA with parameters 14 and 2 gives MA(14,2). With more than one plot it gets a
     * trailing colon and the neutral label color, as the plot names follow as their own colored
     * labels; otherwise it takes the palette color of plot 0.
     */
    public static ChartLabel buildSeriesLabel(Study series, ChartMetrics cm) {
        StringBuilder builder = new StringBuilder(series.getName());
        if (series.getParameterCount() > 0) {
            builder.append("(");
        }
        for (int i = 0; i < series.getParameterCount(); i++) {
            if (i > 0) {
                builder.append(",");
            }
            builder.append(series.getParameter(i).getValue());
        }
        if (series.getParameterCount() > 0) {
            builder.append(")");
        }
        int color;
        if (series.getPlotCount() > 1) {
            builder.append(":");
            color = cm.getLabelColor();
        } else {
            color = cm.getColorPalette().map(series.getPlot(0).getColorIndex());
        }
        return new ChartLabel(builder.toString(), color);
    }

    /**
     * Collects each study's caption, plus per-plot labels and a separator for multi-plot studies,
     * then lays them out within the legend's maximum width.
     */
    public static void drawLegendItems(LegendContext legend, int xOffset, int yOffset) {
        ArrayList labels = new ArrayList();
        for (int i = 0; i < legend.getStudies().length; i++) {
            Study series = legend.getStudies()[i];
            labels.add(buildSeriesLabel(series, legend.getMetrics()));
            if (series.getPlotCount() > 1) {
                labels.addAll(labels.size(), buildStudyLabels(series, legend.getMetrics()));
            }
        }
        drawWrappedLabels(xOffset, yOffset, legend.getMaxWidth(), legend.getCanvas(), labels);
    }

    /**
     * priceLineColor fills both the up and down slots, so the area color never changes with price
     * direction.
     */
    public static void drawAreaSeries(ChartContext ctx, ChartCanvas canvas, int priceLineColor, int lineWidth, int baseLevel, int height, int spacing) {
        drawSeries(ChartMetrics.ChartType.TYPE_AREA, ctx, ctx.getPriceSelection(), canvas, priceLineColor, priceLineColor, 0, lineWidth, baseLevel, height, spacing, 1);
    }

    public static void drawBarSeries(ChartContext ctx, ChartCanvas canvas, int upColor, int downColor, int lineWidth, int baseLevel, int height) {
        drawSeries(ChartMetrics.ChartType.TYPE_BAR, ctx, ctx.getPriceSelection(), canvas, upColor, downColor, 0, lineWidth, baseLevel, height, 0, 1);
    }

    /**
     * Like drawBarSeries, but drawSeries draws a filled body and wick instead of open and close
     * ticks.
     */
    public static void drawCandleSeries(ChartContext ctx, ChartCanvas canvas, int upColor, int downColor, int lineWidth, int baseLevel, int height) {
        drawSeries(ChartMetrics.ChartType.TYPE_CANDLE, ctx, ctx.getPriceSelection(), canvas, upColor, downColor, 0, lineWidth, baseLevel, height, 0, 1);
    }

    /**
     * Top and bottom gradient colors ride in the up and down slots and the outline color in the
     * body slot, matching how drawSeries reads them for TYPE_GRADIENT_AREA.
     */
    public static void drawGradientAreaSeries(ChartContext ctx, ChartCanvas canvas, int gradientTopColor, int gradientBottomColor, int lineColor, int lineWidth, int baseLevel, int height, int spacing) {
        drawSeries(ChartMetrics.ChartType.TYPE_GRADIENT_AREA, ctx, ctx.getPriceSelection(), canvas, gradientTopColor, gradientBottomColor, lineColor, lineWidth, baseLevel, height, spacing, 1);
    }

    public static void drawTextLabel(int x, int y, ChartCanvas canvas, ChartLabel label) {
        canvas.setColor(label.color);
        canvas.drawText(x, y, label.text);
    }

    /**
     * Draws horizontal grid lines, plus value labels right of the plot when enabled; nothing is
     * drawn for an invalid selection or a null grid step.
     */
    public static void drawValueAxisGrid(ChartViewport viewport) {
        ChartSelection selection = viewport.getSelection();
        if (selection.isValid()) {
            int height = viewport.getHeight();
            int color = viewport.getMetrics().getGridLineColor();
            int labelColor = viewport.getMetrics().getLabelColor();
            int labelHeight = viewport.getCanvas().getTextHeight("0.00");
            // With text height 10, centered labels sit 5 pixels above their line and top-aligned
            // ones 10, since labelHeight becomes 20.
            if (viewport.getMetrics().getValueLabelAlignment() == ChartMetrics.ValueLabelAlignment.VERTICAL_ALIGN_TOP) {
                labelHeight *= 2;
            }
            GridStep gridStep = selection.getGridStep(height, labelHeight, viewport.getAxisStyle().getMinLabelSpacing());
            if (gridStep == null) {
                return;
            }
            double value = gridStep.getFirstValue();
            int top = viewport.getTop();
            int pixel = top + selection.toPixel(value, height);
            int width = viewport.getWidth();
            int lineEndX = width - 1;
            int labelX = width + 4;
            // The loop stops only once a value maps above top, so it relies on toPixel placing
            // larger values higher on screen.
            while (pixel >= top) {
                viewport.getCanvas().setColor(color);
                if (viewport.isGridDashed()) {
                    viewport.getCanvas().drawDashedLine(0, pixel, lineEndX, pixel);
                } else {
                    viewport.getCanvas().drawLine(0, pixel, lineEndX, pixel);
                }
                if (viewport.isLabelsVisible()) {
                    String label = viewport.formatValue(value);
                    viewport.getCanvas().setColor(labelColor);
                    viewport.getCanvas().drawText(labelX, pixel - (labelHeight / 2), label);
                }
                value = gridStep.getInterval() + value;
                pixel = top + selection.toPixel(value, height);
            }
        }
    }

    /**
     * Fills the axis strip, including the bottom inset, with the background first so earlier
     * labels are erased, then draws labels at the same grid values and offsets as
     * drawValueAxisGrid.
     */
    public static void drawValueAxisLabels(ChartViewport viewport) {
        ChartSelection selection = viewport.getSelection();
        if (selection.isValid()) {
            int width = viewport.getWidth();
            int height = viewport.getHeight();
            int top = viewport.getTop();
            int labelColor = viewport.getMetrics().getLabelColor();
            int backgroundColor = viewport.getMetrics().getBackgroundColor();
            ChartCanvas canvas = viewport.getCanvas();
            canvas.setColor(backgroundColor);
            canvas.fillRect(width, 0, width + viewport.getAxisWidth(), height + viewport.getBottomInset());
            int labelHeight = canvas.getTextHeight("0.00");
            if (viewport.getMetrics().getValueLabelAlignment() == ChartMetrics.ValueLabelAlignment.VERTICAL_ALIGN_TOP) {
                labelHeight *= 2;
            }
            GridStep gridStep = selection.getGridStep(height, labelHeight, viewport.getAxisStyle().getMinLabelSpacing());
            if (gridStep == null) {
                return;
            }
            double value = gridStep.getFirstValue();
            int pixel = top + selection.toPixel(value, height);
            int labelX = width + 4;
            while (pixel >= top) {
                String label = viewport.formatValue(value);
                canvas.setColor(labelColor);
                canvas.drawText(labelX, pixel - (labelHeight / 2), label);
                value = gridStep.getInterval() + value;
                pixel = top + selection.toPixel(value, height);
            }
        }
    }

    /**
     * Separators add an underscore's width as a gap, each drawn label is followed by a period's
     * width, and wrapped lines move down 1.5 text heights.
     */
    public static void drawWrappedLabels(int x, int y, int maxWidth, ChartCanvas canvas, ArrayList labels) {
        int separatorWidth = canvas.measureTextWidth("_");
        int spacing = canvas.measureTextWidth(".");
        int lineHeight = (int) (canvas.getTextHeight("0") * 1.5);
        Iterator iterator = labels.iterator();
        int currentX = x;
        while (iterator.hasNext()) {
            ChartLabel label = (ChartLabel) iterator.next();
            if (label.isSeparator()) {
                currentX += separatorWidth;
                continue;
            }
            // Wrap to the next line when the label does not fit into the remaining width
            if (currentX != x && currentX - x + canvas.measureTextWidth(label.text) > maxWidth) {
                // Wrapping is skipped while currentX is still at x, so an over-wide label gets its
                // own line instead of an empty one; with x 0 and maxWidth 100, a 30-wide label at
                // currentX 80 wraps since 110 exceeds 100.
                y += lineHeight;
                currentX = x;
            }
            drawTextLabel(currentX, y, canvas, label);
            currentX += canvas.measureTextWidth(label.text) + spacing;
        }
    }

    /**
     * Widths above 8 give 5 when even and 4 when odd, widths 1 to 8 use the table, and zero or
     * negative widths give 0; width 6 gives 3.
     */
    public static int getColumnOffset(int width) {
        if (width > 8) {
            return width % 2 == 0 ? 5 : 4;
        }
        switch (width) {
            case 1:
            case 3:
                return 0;
            case 2:
            case 4:
                return 1;
            case 5:
                return 2;
            case 6:
            case 8:
                return 3;
            case 7:
                return 4;
            default:
                return 0;
        }
    }

    // Returns the column offset, the half width of a bar and a constant 1
    public static int[] computeLayout(int lineWidth) {
        // Width 3 gives {0, 1, 1}, width 6 gives {3, 1, 1}, width 10 gives {5, 2, 1}; widths 1 and
        // 2 give a half width of 0.
        return new int[]{getColumnOffset(lineWidth), ((lineWidth - 1) - getColumnOffset(lineWidth)) / 2, 1};
    }

    /**
     * The trailing separator makes drawWrappedLabels leave a gap before the next study; a study
     * without plots yields an empty list.
     */
    public static ArrayList buildStudyLabels(Study series, ChartMetrics cm) {
        ArrayList<ChartLabel> labels = new ArrayList<>(4);
        if (series.getPlotCount() == 0) {
            return labels;
        }
        for (int i = 0; i < series.getPlotCount(); i++) {
            StudyPlot plot = series.getPlot(i);
            labels.add(new ChartLabel(plot.getName(), cm.getColorPalette().map(plot.getColorIndex())));
        }
        labels.add(ChartLabel.SEPARATOR);
        return labels;
    }

    public static void drawLegend(LegendContext legend) {
        drawLegendItems(legend, 0, 0);
    }

    /**
     * The spacing argument becomes drawSeries's step, so only every spacing-th close is plotted
     * and joined.
     */
    public static void drawLineSeries(ChartContext ctx, ChartCanvas canvas, int upColor, int downColor, int lineWidth, int baseLevel, int height, int spacing) {
        drawSeries(ChartMetrics.ChartType.TYPE_LINE, ctx, ctx.getPriceSelection(), canvas, upColor, downColor, 0, lineWidth, baseLevel, height, 0, spacing);
    }

    /**
     * Points become rounded markers, histograms bars from the zero line, and other types segments
     * from the previous value. Unlike drawSeries, a NaN still advances x and becomes the previous
     * value, so lines break at gaps.
     */
    public static void drawStudyLines(ChartContext ctx, Study study, ChartSelection selection, int plotHeight, ChartCanvas canvas, int baseLevel, ChartMetrics cm, int columnWidth) {
        double value;
        float[] polyCoords;
        int start = ctx.getStartIndex();
        int end = ctx.getEndIndex();
        if (start == end) {
            return;
        }
        int[] layout = computeLayout(columnWidth);
        int columnOffset = layout[0];
        int leftOffset = layout[1];
        for (int plotIndex = 0; plotIndex < study.getPlotCount(); plotIndex++) {
            StudyPlot plot = study.getPlot(plotIndex);
            StudyPlotTypeEnum plotType = plot.getType();
            int color = cm.getColorPalette().map(plot.getColorIndex());
            int offset = plot.getOffset();
            // The plot offset shifts the item range; first is clamped at 0 and baseLevel caps the
            // upper bound.
            int first = Math.max(0, start - offset);
            int limit = Math.min(baseLevel, end - offset);
            int zeroY = selection.toPixel(0.0, plotHeight);
            // The previous value comes from the item before start, or from the first item itself
            // when start is 0.
            if (start == 0) {
                value = study.getValue(plotIndex, start);
                start++;
            } else {
                value = study.getValue(plotIndex, start - 1);
            }
            canvas.setColor(color);
            // On batching canvases, LINE plots store four floats per item, segment start and end,
            // and draw them in one drawLines call; slots skipped by the NaN checks stay 0.
            boolean batchLines = canvas.supportsLineBatch();
            if (plotType == StudyPlotTypeEnum.LINE && batchLines) {
                polyCoords = new float[(limit - first + 1) * 4];
            } else {
                polyCoords = null;
            }
            int pixelX = (columnWidth * first) + leftOffset + columnOffset;
            for (int item = first; item < limit; item++) {
                double current = study.getValue(plotIndex, item);
                if (!Double.isNaN(current)) {
                    int pixelY = selection.toPixel(current, plotHeight);
                    // Marker size 7 gives radius 3, a square from x minus 3 to x plus 4 with
                    // corner radius 4.
                    if (plotType == StudyPlotTypeEnum.POINT) {
                        int markerLength = cm.getMarkerSize();
                        int markerRadius = markerLength / 2;
                        canvas.setColor(color);
                        canvas.fillRoundRect(pixelX - markerRadius, pixelY - markerRadius, pixelX + markerLength - markerRadius, pixelY + markerLength - markerRadius, markerLength - markerRadius);
                    } else if (plotType == StudyPlotTypeEnum.HISTOGRAM) {
                        if (current > 0.0d) {
                            canvas.setColor(cm.getUpColor());
                        } else {
                            canvas.setColor(cm.getDownColor());
                        }
                        canvas.drawLine(pixelX, zeroY, pixelX, pixelY);
                        canvas.setColor(color);
                        canvas.drawLine(pixelX - columnWidth, zeroY, pixelX, zeroY);
                    } else if (!Double.isNaN(value)) {
                        int previousY = selection.toPixel(value, plotHeight);
                        if (plotType == StudyPlotTypeEnum.LINE && batchLines) {
                            int pointOffset = (item - first) << 2;
                            polyCoords[pointOffset] = pixelX - columnWidth;
                            polyCoords[pointOffset + 1] = previousY;
                            polyCoords[pointOffset + 2] = pixelX;
                            polyCoords[pointOffset + 3] = pixelY;
                        } else {
                            canvas.drawLine(pixelX - columnWidth, previousY, pixelX, pixelY);
                        }
                    }
                }
                pixelX += columnWidth;
                value = current;
            }
            if (batchLines && polyCoords != null) {
                canvas.drawLines(polyCoords);
            }
        }
    }

    /**
     * The second translate restores the origin so later drawing is not shifted.
     */
    public static void drawTranslatedStudy(ChartContext ctx, ChartCanvas canvas, int xOffset, int yOffset, Study study, ChartSelection selection, int plotHeight, int baseLevel, ChartMetrics cm, int columnWidth) {
        canvas.translate(xOffset, yOffset);
        drawStudyLines(ctx, study, selection, plotHeight, canvas, baseLevel, cm, columnWidth);
        canvas.translate(-xOffset, -yOffset);
    }

    /**
     * Each bar runs from its volume's y down to plotHeight, leftOffset wide on each side of the
     * price column; an empty range or invalid volume selection draws nothing.
     */
    public static void drawVolumeBars(ChartContext ctx, ChartCanvas canvas, ChartMetrics cm, int columnWidth, int plotHeight) {
        int start = ctx.getStartIndex();
        int end = ctx.getEndIndex();
        if (start == end) {
            return;
        }
        ChartSelection selection = ctx.getVolumeSelection();
        if (selection.isValid()) {
            ChartData chartData = ctx.getData();
            int[] layout = computeLayout(columnWidth);
            int columnOffset = layout[0];
            int leftOffset = layout[1];
            int volumeBarColor = cm.getVolumeBarColor();
            int chartLineColor = cm.getPriceLineColor();
            // Equal volume and price line colors fall back to a flat fill.
            boolean gradient = chartLineColor != volumeBarColor;
            boolean markerVisible = cm.isShowMarkers();
            int markerColor = cm.getMarkerColor();
            int pixelX = leftOffset + columnOffset + (start * columnWidth);
            for (int item = start; item < end; item++) {
                int pixelY = selection.toPixel(chartData.getVolume(item), plotHeight);
                if (gradient) {
                    canvas.setGradient(volumeBarColor, chartLineColor);
                    canvas.fillGradientRect(pixelX - leftOffset, pixelY, pixelX + leftOffset, plotHeight);
                } else {
                    canvas.setColor(volumeBarColor);
                    canvas.fillRect(pixelX - leftOffset, pixelY, pixelX + leftOffset, plotHeight);
                }
                if (markerVisible) {
                    canvas.setColor(markerColor);
                    canvas.fillRect(pixelX - leftOffset, pixelY, pixelX + leftOffset, pixelY);
                }
                pixelX += columnWidth;
            }
        }
    }

    /**
     * Walks items from first to end in steps, offsets each y by baseLevel and draws the shape for
     * the type; direction color is up when the previous close is at most the current one. NaN
     * closes are skipped without updating the previous point, so lines and areas join across gaps.
     */
    public static void drawSeries(ChartMetrics.ChartType type, ChartContext ctx, ChartSelection selection, ChartCanvas canvas, int upColor, int downColor, int bodyColor, int lineWidth, int baseLevel, int height, int spacing, int step) {
        double initialClose;
        int lineColor;
        int tailY;
        double previousClose;
        int start = ctx.getStartIndex();
        int end = ctx.getEndIndex();
        if (start == end) {
            return;
        }
        // Rounds start down to a multiple of step; start 7 with step 3 begins at 6.
        int first = (start / step) * step;
        ChartData data = ctx.getData();
        int[] layout = computeLayout(lineWidth);
        int columnOffset = layout[0];
        int leftOffset = layout[1];
        int previousX;
        if (first == 0) {
            // With no earlier close, negative infinity is used when there are at least two items
            // and close 0 is not above close 1, so the first comparison reads as up; otherwise
            // positive infinity.
            if (type == ChartMetrics.ChartType.TYPE_BAR || type == ChartMetrics.ChartType.TYPE_CANDLE) {
                initialClose = (data.size() > 1 && !(data.getClose(0) > data.getClose(1))) ? Double.NEGATIVE_INFINITY : Double.POSITIVE_INFINITY;
            } else {
                // Lines and areas need a previous point, so item 0 only supplies the starting
                // close.
                first++;
                initialClose = data.getClose(first - 1);
            }
            previousX = leftOffset;
        } else {
            int previous = first - 1;
            initialClose = data.getClose(previous);
            previousX = (previous * lineWidth) + leftOffset;
        }
        if (!Double.isNaN(initialClose)) {
            tailY = selection.toPixel(initialClose, height);
            previousClose = initialClose;
        } else {
            tailY = 0;
            previousClose = initialClose;
        }
        int pixelX = (lineWidth * first) + leftOffset + columnOffset;
        int previousY = baseLevel + tailY;
        for (int item = first; item < end; item += step) {
            double close = data.getClose(item);
            if (!Double.isNaN(close)) {
                int pixelY = baseLevel + selection.toPixel(close, height);
                if (previousClose <= close) {
                    lineColor = upColor;
                } else {
                    lineColor = downColor;
                }
                switch (type) {
                    case TYPE_BAR:
                    case TYPE_CANDLE:
                        double barOpen = data.getOpen(item);
                        double high = data.getHigh(item);
                        double low = data.getLow(item);
                        // Drawn only when open, high and low are all present, colored by the bar's
                        // own open versus close.
                        if (!Double.isNaN(barOpen)) {
                            if (Double.isNaN(high)) {
                                break;
                            } else if (Double.isNaN(low)) {
                                break;
                            } else {
                                int pixelOpenY = baseLevel + selection.toPixel(barOpen, height);
                                int pixelHighY = baseLevel + selection.toPixel(high, height);
                                int pixelLowY = baseLevel + selection.toPixel(low, height);
                                canvas.setColor(barOpen <= close ? upColor : downColor);
                                if (type == ChartMetrics.ChartType.TYPE_BAR) {
                                    canvas.drawLine(pixelX, pixelHighY, pixelX, pixelLowY);
                                    canvas.drawLine(pixelX - leftOffset, pixelOpenY, pixelX, pixelOpenY);
                                    canvas.drawLine(pixelX, pixelY, pixelX + leftOffset, pixelY);
                                } else {
                                    // With lineWidth 1 or 2 the half width is 0, so only the wick
                                    // is drawn.
                                    if (leftOffset > 0) {
                                        canvas.fillRect(pixelX - leftOffset, pixelY, pixelX + leftOffset, pixelOpenY);
                                    }
                                    canvas.drawLine(pixelX, pixelHighY, pixelX, pixelLowY);
                                }
                                break;
                            }
                        }
                        break;
                    case TYPE_AREA:
                        if (previousY != Integer.MAX_VALUE) {
                            canvas.setColor(lineColor);
                            int bottomY = baseLevel + height;
                            // Fills from the previous to the current point down to the plot bottom
                            // plus spacing.
                            canvas.fillQuad(pixelX, pixelY, previousX, previousY, previousX, bottomY + spacing, pixelX, bottomY + spacing);
                            break;
                        }
                        break;
                    case TYPE_LINE:
                        if (!Double.isNaN(previousClose)) {
                            canvas.setColor(lineColor);
                            canvas.drawLine(pixelX, pixelY, previousX, previousY);
                            break;
                        }
                        break;
                    case TYPE_GRADIENT_AREA:
                        if (!Double.isNaN(previousClose) && previousY != Integer.MAX_VALUE) {
                            // Strokes the outline in bodyColor, then fills a gradient between the
                            // top and bottom colors below it.
                            canvas.setColor(bodyColor);
                            canvas.drawLine(pixelX, pixelY, previousX, previousY);
                            canvas.setGradient(upColor, downColor);
                            int bottomY = baseLevel + height;
                            canvas.fillGradientQuad(pixelX, pixelY, previousX, previousY, previousX, bottomY + spacing, pixelX, bottomY + spacing);
                            break;
                        }
                        break;
                }
                previousY = pixelY;
                previousX = pixelX;
                previousClose = close;
            }
            // x also advances for skipped NaN items, keeping positions tied to indexes.
            pixelX += lineWidth * step;
        }
    }
}
