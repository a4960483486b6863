package app.core;

/**
 * A counter, as TradingEventListener's onCounterUpdated hands it over. Nothing reads members of it.
 */
public interface Counter {
}
