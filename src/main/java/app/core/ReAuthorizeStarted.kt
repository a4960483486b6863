package app.core

/**
 * Analytics event re_authorize with result "started": restoring the login after a reconnect began.
 */
object ReAuthorizeStarted : AnalyticsEvent("re_authorize", "result" to "started")
