/*
 * Shared analytics event named theme_close, with a source parameter of soft_button.
 */
package app.core;

public final class ThemeCloseEvent extends AnalyticsEvent {
    public static final ThemeCloseEvent INSTANCE = new ThemeCloseEvent();

    public ThemeCloseEvent() {
        super(
                "theme_close",
                PairFactory.of("source", "soft_button")
        );
    }
}
