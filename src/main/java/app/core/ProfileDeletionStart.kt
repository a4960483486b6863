package app.core

/**
 * Analytics event sent when the profile deletion dialog is dismissed without deleting.
 */
object ProfileDeletionStart : AnalyticsEvent("profile_deletion_start")
