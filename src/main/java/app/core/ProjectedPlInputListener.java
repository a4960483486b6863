package app.core;

/** Listener of an attached order's input: tells the entry's listener, as QuantityListener does. */
public class ProjectedPlInputListener extends QuantityListener {
    public ProjectedPlInputListener(AttachOrderEntry entry) {
        super(entry);
    }
}
