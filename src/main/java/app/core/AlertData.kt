package app.core

/**
 * The alert an alert event is about: its id, its condition text and when it was triggered.
 */
data class AlertData(
    val id: Long,
    val code: String,
    val timestamp: Long,
)
