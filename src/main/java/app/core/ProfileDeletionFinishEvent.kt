/*
 * Analytics event that always reports result fail with the given error.
 */
package app.core

public class ProfileDeletionFinishEvent(
    error: String,
) : AnalyticsEvent(
    name = "profile_deletion_finish",
    params = arrayOf(
        "result" to "fail",
        "error" to error,
    )
)
