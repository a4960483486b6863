package app.core

/**
 * Screen event for the profile deletion dialog.
 */
object ProfileDeletionScreen : AnalyticsEvent("profile_deletion_screen")
