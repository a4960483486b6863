package app.core;

/** Listener of a cash order field, as TotalValueListener. */
public class StopValueListener extends TotalValueListener {
    public StopValueListener(InstrumentModel model, ViewConfig config) {
        super(model, config);
    }
}
