package app.core;

/** Listener of a cash order field: tells the model's listener that the cash order changed. */
public class TotalValueListener implements FieldKind.Listener {
    public final InstrumentModel model;
    public final CashOrderEntry config;

    public TotalValueListener(InstrumentModel model, CashOrderEntry config) {
        this.model = model;
        this.config = config;
    }

    @Override
    public void onChanged(FieldKind field) {
        model.getListener().onCashEntryChanged(config);
    }
}
