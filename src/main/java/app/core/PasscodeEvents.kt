package app.core

// Passcode analytics events the passcode screens send and no first-commit file holds, written
// from their callers in the style of PasscodeEnterFinishEvent and PasscodeCreateFinishEvent.

object PasscodeCreateStartEvent : AnalyticsEvent("passcode_create_start")

object PasscodeSubmitEvent : AnalyticsEvent("passcode_create_submit")

object PasscodeMismatchEvent : AnalyticsEvent("passcode_create_validate", "result" to "mismatch")

object WrongPasscodeEvent : AnalyticsEvent("passcode_enter_wrong")

object ForgotPasscodeEvent : AnalyticsEvent("passcode_enter_finish", "result" to "forgot")
