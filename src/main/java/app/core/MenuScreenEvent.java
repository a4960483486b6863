/*
 * Defines the parameter set named menu_screen, with one shared INSTANCE.
 */
package app.core;

public final class MenuScreenEvent extends NamedParamsBase {
    public static final MenuScreenEvent INSTANCE = new MenuScreenEvent();

    public MenuScreenEvent() {
        super("menu_screen");
    }
}
