/*
 * Owns one ListenerHolder, returned as a Subscription by getController and closed by reset.
 */
package app.core;

public class ControllerHolder {
    public final ListenerHolder controller = new ListenerHolder();

    public void reset() {
        this.controller.close();
    }

    public Subscription getController() {
        return this.controller;
    }
}
