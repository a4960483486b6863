package app.core;

import java.util.Comparator;

/**
 * Orders placed items top to bottom.
 */
public class PlacedItemComparator implements Comparator<PlacedItem> {
    @Override
    public int compare(PlacedItem a, PlacedItem b) {
        return Integer.compare(a.getY(), b.getY());
    }
}
