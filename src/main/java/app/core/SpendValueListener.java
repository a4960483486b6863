package app.core;

/** Listener of a cash order field, as TotalValueListener. */
public class SpendValueListener extends TotalValueListener {
    public SpendValueListener(InstrumentModel model, CashOrderEntry entry) {
        super(model, entry);
    }
}
