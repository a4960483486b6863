package app.core;

/**
 * Horizontal grid of the value axis: the lowest grid value and the value between two lines.
 */
public class GridStep {
    public final double firstValue;
    public final double interval;

    public GridStep(double firstValue, double interval) {
        this.firstValue = firstValue;
        this.interval = interval;
    }

    public double getFirstValue() {
        return firstValue;
    }

    public double getInterval() {
        return interval;
    }
}
