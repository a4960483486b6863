/*
 * Iterates a SortedArrayMap by first draining every entry of its overflow map, then walking its
 * array entries from the last counted slot down to the first. For a map with 3 array entries, next
 * returns all overflow entries, then entries[2], entries[1] and entries[0]. The overflow iterator
 * is created on first use. Removal is unsupported.
 */
package app.core;

import java.util.Iterator;
import java.util.Map;

public final class MapEntryIterator implements Iterator {
    public Iterator current;
    public final SortedArrayMap map;
    public int index;

    public MapEntryIterator(SortedArrayMap map, MapListUtils mapListUtils) {
        this(map);
    }

    public MapEntryIterator(SortedArrayMap map) {
        this.map = map;
        this.index = SortedArrayMap.getEntryCount(map);
    }

    public final Iterator getCurrentIterator() {
        if (this.current == null) {
            Map overflow = SortedArrayMap.getOverflowEntries(this.map);
            this.current = overflow.entrySet().iterator();
        }
        return this.current;
    }

    @Override
    public final boolean hasNext() {
        int i = this.index;
        // The array part counts as remaining only while index is between 1 and the map's current
        // entry count.
        return (i > 0 && i <= SortedArrayMap.getEntryCount(this.map)) || getCurrentIterator().hasNext();
    }

    @Override
    public final Object next() {
        if (getCurrentIterator().hasNext()) {
            return (Map.Entry) getCurrentIterator().next();
        }
        ArrayEntry entry = (ArrayEntry) SortedArrayMap.getEntries(this.map)[this.index - 1];
        this.index--;
        return entry;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
