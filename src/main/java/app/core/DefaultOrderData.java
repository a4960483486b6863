package app.core;

/**
 * The state an InstrumentModel starts with, before an entry type is chosen.
 */
public class DefaultOrderData extends EmptyOrderData {
    public final InstrumentModel model;

    public DefaultOrderData(InstrumentModel model) {
        this.model = model;
    }
}
