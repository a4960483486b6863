package app.core

/**
 * Analytics event sent when one-click trading is switched in settings; value is the new state.
 */
class OneClickToggled(turnedOn: Boolean) : AnalyticsEvent("settings_one_click_trading", "value" to turnedOn)
