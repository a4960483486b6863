package app.core;

/** Listener of a cash order field, as TotalValueListener. */
public class QuantityValueListener extends TotalValueListener {
    public QuantityValueListener(InstrumentModel model, CashOrderEntry entry) {
        super(model, entry);
    }
}
