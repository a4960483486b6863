/*
 * Places every item from the data source on the chart and groups the placed items into vertical
 * segments. computeSegments gives each item an x from the data interval that holds its time. It
 * turns the item's value and its optional upper and lower bounds into pixels through the context
 * scale, and wraps them with createItem. It then sorts the items with getComparator and drops them
 * by height and, if asked, by visible range. A new segment starts whenever isFarFrom reports a
 * gap. Subclasses change single steps by overriding these hooks and getItemValue.
 */
package app.core;

import com.fenvetro.dxmarket.client.model.chart.ChartRenderer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

public class ChartItemLayout implements ChartLayout {
    public final ChartDataSource dataSource;

    public ChartItemLayout(ChartDataSource chartDataSource) {
        this.dataSource = chartDataSource;
    }

    @Override // app.core.ChartLayout
    public ArrayList computeSegments(final ChartContext chartContext, ChartViewport chartViewport, int segmentOffset) {
        int index;
        int upperY;
        int itemX;
        ChartData data = chartContext.getData();
        int height = chartViewport.getHeight();
        int size = this.dataSource.getSize();
        int step = chartViewport.getStep();
        // The first two entries of the computed layout are added to every x, both for item
        // positions and for the visible-range bounds below.
        int[] layout = ChartRenderer.computeLayout(step);
        int layoutStart = layout[0];
        int layoutShift = layout[1];
        PlacedItem[] markers = new PlacedItem[size];
        for (int position = 0; position < size; position++) {
            ChartItem item = this.dataSource.getItem(position);
            // Each item is matched against the interval between points index-1 and index. With
            // timestamps 100, 200 and 300, a time of 250 ends at index 2. A time of 350 also ends
            // at index 2, because the last interval takes everything after it.
            index = 1;
            // finds the data interval the item's time falls into; past the last point counts as the last interval
            while (true) {
                if (index < data.size()) {
                    int previous = index - 1;
                    long intervalStart = data.getTimestamp(previous);
                    long intervalEnd = data.getTimestamp(index);
                    if ((intervalStart < item.getTime() && item.getTime() <= intervalEnd) || (index == data.size() - 1 && item.getTime() > intervalEnd)) {
                        itemX = step * index + layoutShift + layoutStart;
                        break;
                    }
                    index++;
                } else {
                    // No interval matched: the time is at or before the first timestamp, or the
                    // data has fewer than two points. The x becomes -1 and index is left equal to
                    // data.size(), and that index is still passed to getItemValue and createItem.
                    itemX = -1;
                    break;
                }
            }
            int itemY = chartContext.getScale().toPixel(getItemValue(chartContext.getData(), index, item), height);
            upperY = !Double.isNaN(item.getUpperValue()) ? chartContext.getScale().toPixel(item.getUpperValue(), height) : Integer.MIN_VALUE;
            int lowerY = !Double.isNaN(item.getLowerValue()) ? chartContext.getScale().toPixel(item.getLowerValue(), height) : Integer.MIN_VALUE;
            // The main y is clamped into 0..height before it is placed. The upper and lower y are
            // not clamped, and they become Integer.MIN_VALUE when their bound is NaN.
            markers[position] = createItem(item, itemX, itemY < 0 ? 0 : itemY > height ? height : itemY, upperY, lowerY, index);
        }
        // Sorting must come before grouping, because a segment only ever collects items that are
        // next to each other in the sorted order.
        Arrays.sort(markers, getComparator());
        ArrayList list = new ArrayList(size);
        ChartSegment currentSegment = null;
        for (int position = 0; position < size; position++) {
            PlacedItem markerData = markers[position];
            int y = markerData.getY();
            // Out-of-range y is dropped only when requiresHeightCheck returns true; by default it
            // does, so items above or below the chart are left out.
            if ((y <= height && y >= 0) || !requiresHeightCheck()) {
                int x = markerData.getX();
                if (x >= chartContext.getFirstVisibleIndex() * step + layoutShift + layoutStart && x <= layoutStart + layoutShift + (chartContext.getLastVisibleIndex() * step) || !requiresRangeCheck()) {
                    // The first item kept always opens a segment. With segmentOffset 10 and a
                    // segment whose last y is 40, an item at y 55 differs by 15 and opens a new
                    // segment, while an item at y 48 joins the current one.
                    if (currentSegment == null || isFarFrom(currentSegment, markerData, segmentOffset)) {
                        currentSegment = new ChartSegment(markerData);
                        list.add(currentSegment);
                    } else {
                        currentSegment.add(markerData);
                    }
                }
            }
        }
        return list;
    }

    /**
     * By default this ignores the data and the index and returns the item's own value. Subclasses
     * can override it to derive the value from the chart data.
     */
    public double getItemValue(ChartData data, int index, ChartItem chartItem) {
        return chartItem.getValue();
    }

    @Override // app.core.ChartLayout
    public boolean isActive() {
        return true;
    }

    public boolean requiresHeightCheck() {
        return true;
    }

    /**
     * Because the default is false, the visible-index test in computeSegments is skipped and every
     * x passes, -1 included.
     */
    public boolean requiresRangeCheck() {
        return false;
    }

    public boolean isFarFrom(ChartSegment chartSegment, PlacedItem markerData, int threshold) {
        // Only a downward step larger than threshold counts, so an item whose y is smaller than
        // the segment's last y always joins it.
        return markerData.getY() - chartSegment.getLastY() > threshold;
    }

    public PlacedItem createItem(final ChartItem chartItem, final int x, final int y, final int upperY, final int lowerY, final int index) {
        return new ProgressState(chartItem, x, y, upperY, lowerY, index);
    }

    public Comparator getComparator() {
        return new PlacedItemComparator();
    }
}
