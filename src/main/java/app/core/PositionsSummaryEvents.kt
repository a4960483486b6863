package app.core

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
