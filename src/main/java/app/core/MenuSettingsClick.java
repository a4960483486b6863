package app.core;

/**
 * Analytics event with a fixed name and no parameters.
 */
public final class MenuSettingsClick extends AnalyticsEvent {
    public static final MenuSettingsClick INSTANCE = new MenuSettingsClick();

    public MenuSettingsClick() {
        super("menu_settings_click");
    }
}
