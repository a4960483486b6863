/*
 * Base event whose params always begin with result=ok and source=soft_button, followed by the
 * subclass's pairs.
 */
package app.core

abstract class SoftButtonOkResultEvent(
    name: String,
    vararg params: Pair<String, Any?>
): AnalyticsEvent(
    name = name,
    params = arrayOf(
        "result" to "ok",
        "source" to "soft_button",
        *params
    )
)
