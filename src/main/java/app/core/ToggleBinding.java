package app.core;

/**
 * Holds an enabled flag and notifies the controller's observers about the callback when the flag
 * changes.
 */
public class ToggleBinding implements Toggleable {

    public InstrumentModel controller;
    public CashOrderEntry callback;
    public boolean enabled;

    public ToggleBinding(InstrumentModel controller, CashOrderEntry callback, boolean enabled) {
        this.controller = controller;
        this.callback = callback;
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
            this.controller.getListener().onCashEntryChanged(this.callback);
        }

    }

}
