/*
 * Defines the analytics event named account_card_switch_account_click, with one shared INSTANCE
 * for reuse.
 */
package app.core;

public final class AccountCardSwitchAccountClickEvent extends AnalyticsEvent {
    public static final AccountCardSwitchAccountClickEvent INSTANCE = new AccountCardSwitchAccountClickEvent();

    public AccountCardSwitchAccountClickEvent() {
        super("account_card_switch_account_click");
    }
}
