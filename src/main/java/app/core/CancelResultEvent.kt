/*
 * Prepends result=cancel; a caller's own result pair overrides it, since toMap keeps the last
 * duplicate key.
 */
package app.core

abstract class CancelResultEvent(name: String, vararg params: Pair<String, Any?>
) : AnalyticsEvent(name, "result" to "cancel", *params)
