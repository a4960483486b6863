package app.core

/**
 * Analytics event sent when the passcode is switched in settings; value is the new state.
 */
class PasscodeToggled(turnedOn: Boolean) : AnalyticsEvent("settings_use_passcode", "value" to turnedOn)
