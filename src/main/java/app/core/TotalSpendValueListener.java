package app.core;

/** Listener of a cash order field, as TotalValueListener. */
public class TotalSpendValueListener extends TotalValueListener {
    public TotalSpendValueListener(InstrumentModel model, CashOrderEntry entry) {
        super(model, entry);
    }
}
