package app.core;

/**
 * Lets through the studies that are shown on the chart.
 */
public class DefaultDataFilter {
    public boolean accept(StudyItem item) {
        return item.isEnabled();
    }
}
