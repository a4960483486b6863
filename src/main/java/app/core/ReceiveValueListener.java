package app.core;

/** Listener of a cash order field, as TotalValueListener. */
public class ReceiveValueListener extends TotalValueListener {
    public ReceiveValueListener(InstrumentModel model, CashOrderEntry entry) {
        super(model, entry);
    }
}
