/*
 * Records shortcuts_load timing by passing the elapsed milliseconds to LoadingTimeEvent.
 */
package app.core;

/**
 * <b>Время загрузки закладок</b>
 */
public final class ShortcutsLoadEvent extends LoadingTimeEvent {
    public ShortcutsLoadEvent(long timeMillis) {
        super("shortcuts_load", timeMillis);
    }
}
