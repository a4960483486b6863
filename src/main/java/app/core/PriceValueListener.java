package app.core;

/** Listener of a cash order field, as TotalValueListener. */
public class PriceValueListener extends TotalValueListener {
    public PriceValueListener(InstrumentModel model, CashOrderEntry entry) {
        super(model, entry);
    }
}
