/*
 * Gives StateHolder a set-once write and a read that throws when unset.
 */
package app.core

internal fun StateHolder.setOnce(value: Any) {
    if (!compareAndSet(null, value)) {
        error("Value is already initialized: $this")
    }
}

internal fun StateHolder.getInitializedValue(): Any =
    requireNotNull(value) {
        "Value was not initialized"
    }
