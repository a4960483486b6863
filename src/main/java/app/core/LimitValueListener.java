package app.core;

/** Listener of a cash order field, as TotalValueListener. */
public class LimitValueListener extends TotalValueListener {
    public LimitValueListener(InstrumentModel model, CashOrderEntry entry) {
        super(model, entry);
    }
}
