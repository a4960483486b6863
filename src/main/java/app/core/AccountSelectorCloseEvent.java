/*
 * Defines the analytics event account_selector_close with the single parameter source set to
 * soft_button; INSTANCE is a shared, ready-built copy.
 */
package app.core;

/**
 * <b>Событие закрытия выбора счёта</b>
 * source: soft_button
 */
public final class AccountSelectorCloseEvent extends AnalyticsEvent {

    public static final AccountSelectorCloseEvent INSTANCE = new AccountSelectorCloseEvent();

    public AccountSelectorCloseEvent() {
        super(
                "account_selector_close",
                PairFactory.of(
                        "source",
                        "soft_button"
                )
        );
    }

}
