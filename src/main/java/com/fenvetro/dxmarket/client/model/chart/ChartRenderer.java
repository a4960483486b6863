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
     * Builds "name(p1,p2)" from the study parameters; with no parameters the parentheses are left
     * out. A study with several plots gets a trailing ':' and the general label colour, because
     * each of its plots gets its own label; otherwise the colour of plot 0 is used, so such a
     * study needs at least one plot.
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
     * Each study adds one header label; studies with several plots also add one label per plot and
     * a separator.
     */
    public static void drawLegendItems(LegendContext metrics, int xOffset, int yOffset) {
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < metrics.getStudies().length; i++) {
            Study series = metrics.getStudies()[i];
            arrayList.add(buildSeriesLabel(series, metrics.getMetrics()));
            if (series.getPlotCount() > 1) {
                arrayList.addAll(arrayList.size(), buildStudyLabels(series, metrics.getMetrics()));
            }
        }
        drawWrappedLabels(xOffset, yOffset, metrics.getMaxWidth(), metrics.getCanvas(), arrayList);
    }

    /**
     * An area series uses the same colour for up and down moves.
     */
    public static void drawAreaSeries(ChartContext ctx, ChartCanvas canvas, int priceLineColor, int lineWidth, int baseLevel, int height, int spacing) {
        drawSeries(ChartMetrics.ChartType.TYPE_AREA, ctx, ctx.getPriceSelection(), canvas, priceLineColor, priceLineColor, 0, lineWidth, baseLevel, height, spacing, 1);
    }

    public static void drawBarSeries(ChartContext ctx, ChartCanvas canvas, int upColor, int downColor, int lineWidth, int baseLevel, int height) {
        drawSeries(ChartMetrics.ChartType.TYPE_BAR, ctx, ctx.getPriceSelection(), canvas, upColor, downColor, 0, lineWidth, baseLevel, height, 0, 1);
    }

    public static void drawCandleSeries(ChartContext ctx, ChartCanvas canvas, int upColor, int downColor, int lineWidth, int baseLevel, int height) {
        drawSeries(ChartMetrics.ChartType.TYPE_CANDLE, ctx, ctx.getPriceSelection(), canvas, upColor, downColor, 0, lineWidth, baseLevel, height, 0, 1);
    }

    public static void drawGradientAreaSeries(ChartContext ctx, ChartCanvas canvas, int upColor, int downColor, int bodyColor, int lineWidth, int baseLevel, int height, int spacing) {
        drawSeries(ChartMetrics.ChartType.TYPE_GRADIENT_AREA, ctx, ctx.getPriceSelection(), canvas, upColor, downColor, bodyColor, lineWidth, baseLevel, height, spacing, 1);
    }

    public static void drawTextLabel(int x, int y, ChartCanvas canvas, ChartLabel label) {
        canvas.setColor(label.color);
        canvas.drawText(x, y, label.text);
    }

    /**
     * Draws horizontal grid lines, plus value labels when enabled, from the first grid value
     * upward until the pixel leaves the top of the viewport. This relies on toPixel decreasing as
     * the value rises; otherwise the loop would not end.
     */
    public static void drawValueAxisGrid(ChartViewport viewport) {
        ChartSelection selection = viewport.getSelection();
        if (selection.isValid()) {
            int height = viewport.getHeight();
            int color = viewport.getMetrics().getGridLineColor();
            int labelColor = viewport.getMetrics().getLabelColor();
            int labelHeight = viewport.getCanvas().getTextHeight("0.00");
            if (viewport.getMetrics().getValueLabelAlignment() == ChartMetrics.ValueLabelAlignment.VERTICAL_ALIGN_TOP) {
                labelHeight *= 2;
            }
            GridStep gridStep = selection.getGridStep(height, labelHeight, viewport.getAxisStyle().getMinLabelSpacing());
            // Returns with nothing drawn when no step fits the height.
            if (gridStep == null) {
                return;
            }
            double value = gridStep.getFirstValue();
            int maxY = viewport.getTop();
            int pixel = maxY + selection.toPixel(value, height);
            int width = viewport.getWidth();
            int pixelL = width - 1;
            // Labels start 4 px to the right of the plot width, which is in the axis area.
            int labelWidth = width + 4;
            while (pixel >= maxY) {
                viewport.getCanvas().setColor(color);
                if (viewport.isGridDashed()) {
                    viewport.getCanvas().drawDashedLine(0, pixel, pixelL, pixel);
                } else {
                    viewport.getCanvas().drawLine(0, pixel, pixelL, pixel);
                }
                if (viewport.isLabelsVisible()) {
                    String str = viewport.formatValue(value);
                    viewport.getCanvas().setColor(labelColor);
                    viewport.getCanvas().drawText(labelWidth, pixel - (labelHeight / 2), str);
                }
                value = gridStep.getInterval() + value;
                pixel = maxY + selection.toPixel(value, height);
            }
        }
    }

    /**
     * Clears the axis strip to the right of the plot, then draws only the labels, with the same
     * stepping as drawValueAxisGrid.
     */
    public static void drawValueAxisLabels(ChartViewport viewport) {
        ChartSelection selection = viewport.getSelection();
        if (selection.isValid()) {
            int width = viewport.getWidth();
            int height = viewport.getHeight();
            int maxY = viewport.getTop();
            int labelColor = viewport.getMetrics().getLabelColor();
            int bColor = viewport.getMetrics().getBackgroundColor();
            ChartCanvas c = viewport.getCanvas();
            c.setColor(bColor);
            c.fillRect(width, 0, width + viewport.getAxisWidth(), height + viewport.getBottomInset());
            int labelHeight = c.getTextHeight("0.00");
            if (viewport.getMetrics().getValueLabelAlignment() == ChartMetrics.ValueLabelAlignment.VERTICAL_ALIGN_TOP) {
                labelHeight *= 2;
            }
            GridStep gridStep = selection.getGridStep(height, labelHeight, viewport.getAxisStyle().getMinLabelSpacing());
            if (gridStep == null) {
                return;
            }
            double value = gridStep.getFirstValue();
            int pixel = maxY + selection.toPixel(value, height);
            int width2 = width + 4;
            while (pixel >= maxY) {
                String str = viewport.formatValue(value);
                c.setColor(labelColor);
                c.drawText(width2, pixel - (labelHeight / 2), str);
                value = gridStep.getInterval() + value;
                pixel = maxY + selection.toPixel(value, height);
            }
        }
    }

    /**
     * Lays labels out left to right and wraps to the next line when a label would pass maxWidth; a
     * separator only adds the width of "_". The first label on a line is never wrapped, even when
     * it is too wide. Line height is 1.5 times the text height.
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
                y += lineHeight;
                currentX = x;
            }
            drawTextLabel(currentX, y, canvas, label);
            currentX += canvas.measureTextWidth(label.text) + spacing;
        }
    }

    /**
     * Offset of a bar's centre within a column of the given width; widths above 8 give 5 when even
     * and 4 when odd, and 0 or a negative width gives 0.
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
        // Example: width 7 gives offset 4 and half width (7-1-4)/2 = 1.
        return new int[]{getColumnOffset(lineWidth), ((lineWidth - 1) - getColumnOffset(lineWidth)) / 2, 1};
    }

    /**
     * One label per plot, followed by a separator; an empty list when the study has no plots.
     */
    public static ArrayList buildStudyLabels(Study series, ChartMetrics cm) {
        ArrayList<ChartLabel> arrayList = new ArrayList<>(4);
        if (series.getPlotCount() == 0) {
            return arrayList;
        }
        for (int i = 0; i < series.getPlotCount(); i++) {
            StudyPlot plot = series.getPlot(i);
            arrayList.add(new ChartLabel(plot.getName(), cm.getColorPalette().map(plot.getColorIndex())));
        }
        arrayList.add(ChartLabel.SEPARATOR);
        return arrayList;
    }

    public static void drawLegend(LegendContext metrics) {
        drawLegendItems(metrics, 0, 0);
    }

    public static void drawLineSeries(ChartContext ctx, ChartCanvas canvas, int upColor, int downColor, int lineWidth, int baseLevel, int height, int spacing) {
        drawSeries(ChartMetrics.ChartType.TYPE_LINE, ctx, ctx.getPriceSelection(), canvas, upColor, downColor, 0, lineWidth, baseLevel, height, 0, spacing);
    }

    /**
     * Draws each plot of a study column by column. The plot offset moves the visible range left,
     * and baseLevel caps the last index drawn. Lines are joined from the previous value, so at
     * index 0 the first value is used as its own predecessor.
     */
    public static void drawStudyLines(ChartContext study, Study studyRenderer, ChartSelection selection, int plotHeight, ChartCanvas canvas, int baseLevel, ChartMetrics cm, int columnWidth) {
        double value;
        float[] polyCoords;
        int start = study.getStartIndex();
        int end = study.getEndIndex();
        if (start == end) {
            return;
        }
        int[] layout = computeLayout(columnWidth);
        int columnOffset = layout[0];
        int leftOffset = layout[1];
        for (int series = 0; series < studyRenderer.getPlotCount(); series++) {
            StudyPlot plotRenderer = studyRenderer.getPlot(series);
            StudyPlotTypeEnum plotType = plotRenderer.getType();
            int color = cm.getColorPalette().map(plotRenderer.getColorIndex());
            int offset = plotRenderer.getOffset();
            int first = Math.max(0, start - offset);
            int limit = Math.min(baseLevel, end - offset);
            int level = selection.toPixel(0.0, plotHeight);
            if (start == 0) {
                value = studyRenderer.getValue(series, start);
                // Changes start for all later plots in this loop as well.
                start++;
            } else {
                value = studyRenderer.getValue(series, start - 1);
            }
            canvas.setColor(color);
            boolean clientSideImplemented = canvas.supportsLineBatch();
            if (plotType == StudyPlotTypeEnum.LINE && clientSideImplemented) {
                // Four floats per segment (x1, y1, x2, y2), filled in one batch when the canvas
                // supports it; NaN gaps leave zero entries.
                polyCoords = new float[(limit - first + 1) * 4];
            } else {
                polyCoords = null;
            }
            int pixels = (columnWidth * first) + leftOffset + columnOffset;
            for (int item = first; item < limit; item++) {
                double current = studyRenderer.getValue(series, item);
                if (!Double.isNaN(current)) {
                    int pixelY2 = selection.toPixel(current, plotHeight);
                    if (plotType == StudyPlotTypeEnum.POINT) {
                        int markerLength = cm.getMarkerSize();
                        int markerRadius = markerLength / 2;
                        canvas.setColor(color);
                        canvas.fillRoundRect(pixels - markerRadius, pixelY2 - markerRadius, pixels + markerLength - markerRadius, pixelY2 + markerLength - markerRadius, markerLength - markerRadius);
                    } else if (plotType == StudyPlotTypeEnum.HISTOGRAM) {
                        if (current > 0.0d) {
                            canvas.setColor(cm.getUpColor());
                        } else {
                            canvas.setColor(cm.getDownColor());
                        }
                        canvas.drawLine(pixels, level, pixels, pixelY2);
                        canvas.setColor(color);
                        // A short horizontal tick at the zero level, one column wide, links the
                        // histogram bars.
                        canvas.drawLine(pixels - columnWidth, level, pixels, level);
                    } else if (!Double.isNaN(value)) {
                        int pixelZeroY2 = selection.toPixel(value, plotHeight);
                        if (plotType == StudyPlotTypeEnum.LINE && clientSideImplemented) {
                            int pointOffset = (item - first) << 2;
                            polyCoords[pointOffset] = pixels - columnWidth;
                            polyCoords[pointOffset + 1] = pixelZeroY2;
                            polyCoords[pointOffset + 2] = pixels;
                            polyCoords[pointOffset + 3] = pixelY2;
                        } else {
                            canvas.drawLine(pixels - columnWidth, pixelZeroY2, pixels, pixelY2);
                        }
                    }
                }
                pixels += columnWidth;
                value = current;
            }
            if (clientSideImplemented && polyCoords != null) {
                canvas.drawLines(polyCoords);
            }
        }
    }

    /**
     * The translation is undone after drawing, so the caller's origin stays the same.
     */
    public static void drawTranslatedStudy(ChartContext study, ChartCanvas canvas, int xOffset, int yOffset, Study studyRenderer, ChartSelection selection, int plotHeight, int baseLevel, ChartMetrics cm, int columnWidth) {
        canvas.translate(xOffset, yOffset);
        drawStudyLines(study, studyRenderer, selection, plotHeight, canvas, baseLevel, cm, columnWidth);
        canvas.translate(-xOffset, -yOffset);
    }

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
            int currentChartColor = cm.getCurrentChartType();
            int chartLineColor = cm.getPriceLineColor();
            // A gradient fill is used only when the two colours differ.
            boolean gradient = chartLineColor != currentChartColor;
            boolean markerVisible = cm.isShowMarkers();
            int markerColor = cm.getMarkerColor();
            int pixelX = leftOffset + columnOffset + (start * columnWidth);
            for (int item = start; item < end; item++) {
                int pixelY = selection.toPixel(chartData.getVolume(item), plotHeight);
                if (gradient) {
                    canvas.setGradient(currentChartColor, chartLineColor);
                    canvas.fillGradientRect(pixelX - leftOffset, pixelY, pixelX + leftOffset, plotHeight);
                } else {
                    canvas.setColor(currentChartColor);
                    canvas.fillRect(pixelX - leftOffset, pixelY, pixelX + leftOffset, plotHeight);
                }
                if (markerVisible) {
                    canvas.setColor(markerColor);
                    // The top and bottom equal pixelY, so the marker is a zero-height rect at the
                    // bar top.
                    canvas.fillRect(pixelX - leftOffset, pixelY, pixelX + leftOffset, pixelY);
                }
                pixelX += columnWidth;
            }
        }
    }

    /**
     * Shared drawing loop for all price chart types. Indices are aligned down to step. Each point
     * is joined to the previous close, and NaN closes are skipped without moving the previous
     * point.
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
        int first = (start / step) * step;
        ChartData data = ctx.getData();
        int[] layout = computeLayout(lineWidth);
        int columnOffset = layout[0];
        int leftOffset = layout[1];
        int pixelOpenX;
        if (first == 0) {
            if (type == ChartMetrics.ChartType.TYPE_BAR || type == ChartMetrics.ChartType.TYPE_CANDLE) {
                // A bar or candle at index 0 has no previous close, so a sentinel sets the first
                // colour: -infinity makes it the up colour and +infinity the down colour,
                // depending on the trend of the first two closes.
                initialClose = (data.size() > 1 && !(data.getClose(0) > data.getClose(1))) ? Double.NEGATIVE_INFINITY : Double.POSITIVE_INFINITY;
            } else {
                // Line and area charts draw their first segment from point 0, so drawing starts at
                // 1.
                first++;
                initialClose = data.getClose(first - 1);
            }
            pixelOpenX = leftOffset;
        } else {
            int previous = first - 1;
            initialClose = data.getClose(previous);
            pixelOpenX = (previous * lineWidth) + leftOffset;
        }
        // A NaN starting close puts the tail at 0; the line and gradient cases check previousClose
        // before drawing.
        if (!Double.isNaN(initialClose)) {
            tailY = selection.toPixel(initialClose, height);
            previousClose = initialClose;
        } else {
            tailY = 0;
            previousClose = initialClose;
        }
        int pixelOpenX2 = (lineWidth * first) + leftOffset + columnOffset;
        int pixelCloseY = baseLevel + tailY;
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
                                    canvas.drawLine(pixelOpenX2, pixelHighY, pixelOpenX2, pixelLowY);
                                    canvas.drawLine(pixelOpenX2 - leftOffset, pixelOpenY, pixelOpenX2, pixelOpenY);
                                    canvas.drawLine(pixelOpenX2, pixelY, pixelOpenX2 + leftOffset, pixelY);
                                } else {
                                    // Candles one pixel wide draw only the wick.
                                    if (leftOffset > 0) {
                                        canvas.fillRect(pixelOpenX2 - leftOffset, pixelY, pixelOpenX2 + leftOffset, pixelOpenY);
                                    }
                                    canvas.drawLine(pixelOpenX2, pixelHighY, pixelOpenX2, pixelLowY);
                                }
                                break;
                            }
                        }
                        break;
                    case TYPE_AREA:
                        if (pixelCloseY != Integer.MAX_VALUE) {
                            canvas.setColor(lineColor);
                            int closeY = baseLevel + height;
                            canvas.fillQuad(pixelOpenX2, pixelY, pixelOpenX, pixelCloseY, pixelOpenX, closeY + spacing, pixelOpenX2, closeY + spacing);
                            break;
                        }
                        break;
                    case TYPE_LINE:
                        if (!Double.isNaN(previousClose)) {
                            canvas.setColor(lineColor);
                            canvas.drawLine(pixelOpenX2, pixelY, pixelOpenX, pixelCloseY);
                            break;
                        }
                        break;
                    case TYPE_GRADIENT_AREA:
                        if (!Double.isNaN(previousClose) && pixelCloseY != Integer.MAX_VALUE) {
                            canvas.setColor(bodyColor);
                            canvas.drawLine(pixelOpenX2, pixelY, pixelOpenX, pixelCloseY);
                            canvas.setGradient(upColor, downColor);
                            int closeY2 = baseLevel + height;
                            canvas.fillGradientQuad(pixelOpenX2, pixelY, pixelOpenX, pixelCloseY, pixelOpenX, closeY2 + spacing, pixelOpenX2, closeY2 + spacing);
                            break;
                        }
                        break;
                }
                pixelCloseY = pixelY;
                pixelOpenX = pixelOpenX2;
                previousClose = close;
            }
            // Advances even for NaN closes, so gaps keep their column position.
            pixelOpenX2 += lineWidth * step;
        }
    }
}
