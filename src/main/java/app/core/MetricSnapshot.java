package app.core;

/**
 * Read-only metric view: enabled flag, min, max, count, rate and label.
 */
public interface MetricSnapshot {
    boolean isEnabled();

    long getMin();

    long getMax();

    long getCount();

    double getRate();

    String getLabel();
}
