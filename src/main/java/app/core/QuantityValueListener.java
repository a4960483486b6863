package app.core;

/** Listener of a cash order field, as TotalValueListener. */
public class QuantityValueListener extends TotalValueListener {
    public QuantityValueListener(InstrumentModel model, CashOrderEntry config) {
        super(model, config);
    }
}
