package app.core;

import java.util.ArrayList;
import java.util.List;

/**
 * Filters applied to the studies of a chart request.
 */
public final class DataFilters {
    private DataFilters() {}

    /** The studies of the source that the filter accepts, in order. */
    public static List<StudyItem> wrap(List<StudyItem> source, DefaultDataFilter filter) {
        List<StudyItem> result = new ArrayList<>();
        for (StudyItem item : source) {
            if (filter.accept(item)) {
                result.add(item);
            }
        }
        return result;
    }
}
