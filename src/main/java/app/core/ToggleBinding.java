package app.core;

/**
 * Holds an enabled flag and notifies the model's observers about the entry when the flag
 * changes.
 */
public class ToggleBinding implements Toggleable {

    public InstrumentModel model;
    public CashOrderEntry entry;
    public boolean enabled;

    public ToggleBinding(InstrumentModel model, CashOrderEntry entry, boolean enabled) {
        this.model = model;
        this.entry = entry;
        this.enabled = enabled;
    }

    @Override
    public boolean isEnabled() {
        return this.enabled;
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Setting the same value again sends no notification.
        if (enabled != this.enabled) {
            this.enabled = enabled;
            this.model.getListener().onCashEntryChanged(this.entry);
        }

    }

}
