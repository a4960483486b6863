package app.core

/**
 * Analytics event for the end-user agreement tap on login.
 */
object EndUserAgreementClickEvent : AnalyticsEvent("login_end_user_agreement_click")
