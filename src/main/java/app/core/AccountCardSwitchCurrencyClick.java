/*
 * Analytics event with the fixed name account_card_switch_currency_click; INSTANCE lets callers
 * reuse one shared object.
 */
package app.core;

public final class AccountCardSwitchCurrencyClick extends AnalyticsEvent {
    public static final AccountCardSwitchCurrencyClick INSTANCE = new AccountCardSwitchCurrencyClick();

    public AccountCardSwitchCurrencyClick() {
        super("account_card_switch_currency_click");
    }
}
