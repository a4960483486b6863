package app.core

/**
 * Records a failed re-authorization carrying the given message.
 */
class ReAuthorizeEvent(message: String) : AnalyticsEvent("re_authorize", "result" to "fail", "message" to message)
