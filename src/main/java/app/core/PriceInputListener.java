package app.core;

/** Listener of an attached order's input: tells the entry's listener, as QuantityListener does. */
public class PriceInputListener extends QuantityListener {
    public PriceInputListener(AttachOrderEntry entry) {
        super(entry);
    }
}
