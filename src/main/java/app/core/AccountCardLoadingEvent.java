/*
 * Failure event tagged account_card_loading_error that passes loading time, error and attempt
 * number unchanged to its parent.
 */
package app.core;

public final class AccountCardLoadingEvent extends LoadFailureEvent {
    public AccountCardLoadingEvent(long loadingTime, Throwable error, Long attemptNumber) {
        super("account_card_loading_error", loadingTime, error, attemptNumber);
    }
}
