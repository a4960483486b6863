/*
 * Analytics event for the biometric-login setting, carrying the chosen boolean as its value
 * parameter.
 */
package app.core;

public final class SettingsBioAuthEvent extends AnalyticsEvent {
    public SettingsBioAuthEvent(boolean enabled) {
        super("settings_use_bio_auth", PairFactory.of("value", enabled));
    }
}
