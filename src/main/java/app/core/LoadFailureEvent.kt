/*
 * Base for failure analytics events that records the loading time, the cause's message (or
 * "Unspecified error") and the attempt number only when one is given.
 */
package app.core

internal abstract class LoadFailureEvent(
  name: String,
  loadingTime: Long,
  cause: Throwable?,
  attemptNumber: Long?
) : AnalyticsEvent(
  name,
  listOfNotNull(
    "loading_time" to loadingTime,
    "error" to (cause?.message ?: "Unspecified error"),
    attemptNumber?.let { "attempt_number" to it }
  ).toMap()
)
