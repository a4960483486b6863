package app.core;

/** Tells the entry's listener that one of the entry's fields changed. */
public class QuantityListener implements FieldKind.Listener {
    public final AbstractOrderEntry entry;

    public QuantityListener(AbstractOrderEntry entry) {
        this.entry = entry;
    }

    @Override
    public void onChanged(FieldKind field) {
        entry.getModel().getListener().onEntryChanged(entry);
    }
}
