package app.core

// Biometric analytics events BiometricPromptViewModel sends and no first-commit file holds,
// written from that caller.

object BioAuthEnrollScreen : NamedParamsBase("bio_auth_enroll_screen")

object BioAuthSucceeded : AnalyticsEvent("bio_auth_finish", "result" to "success")

object BioAuthCanceled : AnalyticsEvent("bio_auth_finish", "result" to "cancel")

object BioAuthFinished : AnalyticsEvent("bio_auth_finish", "result" to "fail")

class BioAuthFailed(message: String) : AnalyticsEvent("bio_auth_fail", "message" to message)
