package app.core;

/** Listener of a cash order field: tells the model's listener that the cash order changed. */
public class TotalValueListener implements FieldKind.Listener {
    public final InstrumentModel model;
    public final CashOrderEntry entry;

    public TotalValueListener(InstrumentModel model, CashOrderEntry entry) {
        this.model = model;
        this.entry = entry;
    }

    @Override
    public void onChanged(FieldKind field) {
        model.getListener().onCashEntryChanged(entry);
    }
}
