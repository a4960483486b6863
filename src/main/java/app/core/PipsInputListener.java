package app.core;

/** Listener of an attached order's input: tells the entry's listener, as QuantityListener does. */
public class PipsInputListener extends QuantityListener {
    public PipsInputListener(AttachOrderEntry entry) {
        super(entry);
    }
}
