package app.core;

/** Listener of a cash order field, as TotalValueListener. */
public class StopValueListener extends TotalValueListener {
    public StopValueListener(InstrumentModel model, CashOrderEntry entry) {
        super(model, entry);
    }
}
