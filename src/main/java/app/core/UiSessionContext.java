package app.core;

/**
 * The session a screen runs in, as TradingEventListener's onSessionChanged hands it over. Nothing reads members of it.
 */
public interface UiSessionContext {
}
