package app.core;

/**
 * Loading error event reported under the name account_card_loading_error.
 */
public final class AccountCardLoadingEvent extends LoadFailureEvent {
    public AccountCardLoadingEvent(long total, Throwable error, Long l) {
        super("account_card_loading_error", total, error, l);
    }
}
