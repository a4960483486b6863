package app.core;

/** An entry that carries a price alert: its price, when one is set. */
public interface AlertEntry {
    boolean isPriceSet();

    long getPriceValue();
}
