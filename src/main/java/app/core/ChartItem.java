package app.core;

/**
 * An order or position placed on the chart at its time and price; NaN upper or lower values mean
 * no protection above or below.
 */
public interface ChartItem {
    long getTime();

    double getValue();

    double getUpperValue();

    double getLowerValue();

    /** 1 for a buy-side (order) item, whose price can be dragged. */
    int getType();

    /** The order or position the item stands for. */
    Object getSource();
}
