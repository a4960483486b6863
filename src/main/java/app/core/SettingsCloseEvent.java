/*
 * Fixes an analytics event named settings_close whose source is soft_button, with INSTANCE as a
 * shared instance.
 */
package app.core;

public final class SettingsCloseEvent extends AnalyticsEvent {
    public static final SettingsCloseEvent INSTANCE = new SettingsCloseEvent();

    public SettingsCloseEvent() {
        super("settings_close", PairFactory.of("source", "soft_button"));
    }
}
