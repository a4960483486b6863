package app.core;

import java.util.ArrayList;
import java.util.List;

/**
 * Placed items lying close on the chart, top to bottom; a tap on a segment of several items
 * selects (opens) it.
 */
public class ChartSegment {
    public final List<PlacedItem> items = new ArrayList<>();
    public boolean selected;

    public ChartSegment(PlacedItem first) {
        items.add(first);
    }

    public void add(PlacedItem item) {
        items.add(item);
    }

    public List<PlacedItem> getItems() {
        return items;
    }

    public int getLastY() {
        return items.get(items.size() - 1).getY();
    }

    public int getTop() {
        return items.get(0).getY();
    }

    public int getBottom() {
        return getLastY();
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
