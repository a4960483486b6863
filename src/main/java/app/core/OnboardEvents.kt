package app.core

// Onboarding-tip analytics events and screens the onboarding graph and OnboardViewModel send and
// no first-commit file holds, written from those callers.

object PasscodeTipScreen : NamedParamsBase("passcode_tip_screen")

object BiometricTipScreen : NamedParamsBase("biometric_tip_screen")

object PassTipShowEvent : AnalyticsEvent("passcode_tip_show")

object PassTipDismissEvent : AnalyticsEvent("passcode_tip_dismiss")

object BioTipShowEvent : AnalyticsEvent("biometric_tip_show")

object BioTipDismissEvent : AnalyticsEvent("biometric_tip_dismiss")
