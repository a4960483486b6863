package app.core

/**
 * Account selector events written from their one caller, AccountsViewModel (the soft-button close
 * is AccountSelectorCloseEvent; the balances click is AccountSelectorBalancesClickEvent).
 */
object AccountSelectorHardCloseEvent : AnalyticsEvent("account_selector_close", "source" to "hard_button")

object AccountsScreenOpenedEvent : AnalyticsEvent("account_selector_open")

class CurrencySelectedEvent(code: String, previousCode: String) :
    AnalyticsEvent("account_selector_currency_select", "code" to code, "previous_code" to previousCode)
