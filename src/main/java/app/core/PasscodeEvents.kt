/*
 * Fixed analytics events of the passcode create, enter and change flows. Each is a singleton
 * carrying an event name and, for some, a result parameter.
 */
package app.core

// Passcode analytics events the passcode screens send and no first-commit file holds, written
// from their callers in the style of PasscodeEnterFinishEvent and PasscodeCreateFinishEvent.

object PasscodeCreateStartEvent : AnalyticsEvent("passcode_create_start")

object PasscodeSubmitEvent : AnalyticsEvent("passcode_create_submit")

/**
 * Create-flow and change-flow (137) validation failures report under separate event names with the
 * same result value, mismatch.
 */
object PasscodeMismatchEvent : AnalyticsEvent("passcode_create_validate", "result" to "mismatch")

object WrongPasscodeEvent : AnalyticsEvent("passcode_enter_wrong")

/**
 * This event shares passcode_enter_finish with any other enter-finish event, and only the result
 * parameter, forgot, marks it.
 */
object ForgotPasscodeEvent : AnalyticsEvent("passcode_enter_finish", "result" to "forgot")

/**
 * This object and the next share one event name, so only the result parameter tells a success from
 * a failure.
 */
object PasscodeChangeCurrentSuccessEvent : AnalyticsEvent("passcode_change_current", "result" to "success")

object PasscodeChangeCurrentFailureEvent : AnalyticsEvent("passcode_change_current", "result" to "failure")

/**
 * Three change-flow outcomes go under passcode_change_finish: logout here, cancel next and success
 * at the end. They are told apart by the result parameter.
 */
object PasscodeChangeLogoutEvent : AnalyticsEvent("passcode_change_finish", "result" to "logout")

object PasscodeChangeCancelEvent : AnalyticsEvent("passcode_change_finish", "result" to "cancel")

object PasscodeChangeNewEvent : AnalyticsEvent("passcode_change_new")

object PasscodeChangeValidationFailureEvent : AnalyticsEvent("passcode_change_validate", "result" to "mismatch")

object PasscodeChangeSuccessEvent : AnalyticsEvent("passcode_change_finish", "result" to "success")
