package app.core;

/**
 * An account balance, as TradingEventListener's onBalanceChanged/onBalanceReset hand it over. Nothing reads members of it.
 */
public interface Balance {
}
