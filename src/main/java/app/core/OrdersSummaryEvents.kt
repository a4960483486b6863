package app.core

import kotlin.time.Duration

/**
 * The orders summary widget's analytics events (its load time, its load failure), handed to its
 * AnalyticsMiddleware; held by no file in the first commit, written from the widget's calls. The event
 * names are a guess in the manner of shortcuts_load / account_card_loading_error.
 */
internal class AnalyticsToken(loadingTime: Duration) :
    LoadingTimeEvent("open_orders_load", loadingTime.inWholeMilliseconds)

internal class AnalyticsError(loadingTime: Duration, cause: Throwable?, attemptNumber: Long?) :
    LoadFailureEvent("open_orders_loading_error", loadingTime.inWholeMilliseconds, cause, attemptNumber)
