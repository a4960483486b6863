package app.core

import kotlin.time.Duration

/**
 * Tap on a position of the positions summary: its 1-based row (-1 when not in the list), the
 * number of rows and the position's direction (1.0 long, -1.0 short, 0.0 flat).
 */
class ViewPositionEvent(rowIndex: Int, count: Int, direction: Double) : AnalyticsEvent(
    "view_position",
    "row_index" to rowIndex,
    "positions_count" to count,
    "direction" to direction,
)

/**
 * Tap on "all positions" of the positions summary.
 */
object ViewAllPositionsEvent : AnalyticsEvent("view_all_positions")

/**
 * The positions summary widget's load time and load failure, handed to its AnalyticsMiddleware; written from the
 * widget's calls in the manner of the orders summary's (OrdersSummaryEvents.kt).
 */
internal class LoadStartedEvent(loadingTime: Duration) :
    LoadingTimeEvent("positions_load", loadingTime.inWholeMilliseconds)

internal class LoadFinishedEvent(loadingTime: Duration, cause: Throwable?, attemptNumber: Long?) :
    LoadFailureEvent("positions_loading_error", loadingTime.inWholeMilliseconds, cause, attemptNumber)
