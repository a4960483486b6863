package app.core

/**
 * None and Some(null) both hold null content; only the subclass tells them apart.
 */
sealed class Option(private val content: Any?) {
    class None : Option(null)
    class Some(val value: Any?) : Option(value)
}
