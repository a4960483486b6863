/*
 * Analytics event named account_selector_currency_selector_click, offered as a shared INSTANCE,
 * though the constructor stays public.
 */
package app.core;

public final class AccountCurrencySelectorClick extends AnalyticsEvent {
    public static final AccountCurrencySelectorClick INSTANCE = new AccountCurrencySelectorClick();

    public AccountCurrencySelectorClick() {
        super("account_selector_currency_selector_click");
    }
}
