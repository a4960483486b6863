package app.core;

/**
 * A price alert, as TradingEventListener's onAlertCreated/onAlertTriggered hand it over. Nothing reads members of it.
 */
public interface Alert {
}
