package app.core

/**
 * None and Some(null) both hold null content; only the subclass tells them apart.
 */
sealed class Maybe2(private val content: Any?) {
    class None : Maybe2(null)
    class Some(val value: Any?) : Maybe2(value)
}
