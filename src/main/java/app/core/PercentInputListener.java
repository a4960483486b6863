package app.core;

/** Listener of an attached order's input: tells the entry's listener, as QuantityListener does. */
public class PercentInputListener extends QuantityListener {
    public PercentInputListener(AttachOrderEntry entry) {
        super(entry);
    }
}
