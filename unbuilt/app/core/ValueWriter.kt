/*
 * Maps primitives and strings onto an output writer: strings are written quoted, integer types
 * through numeric writes, and floating-point values and booleans as their toString text written
 * raw. An enabled flag is switched by enable, disable, suspendWriting and setEnabled.
 */
package app.core

/**
 * Writes primitive values and strings to an [OutputWriter].
 */
public open class ValueWriter public constructor(internal val writer: OutputWriter) {
    private var enabled: Boolean = true

    /** Returns whether this writer is enabled. */
    val isEnabled: Boolean
        get() = enabled

    /**
     * Enables this writer. Writers start enabled.
     */
    public open fun enable() {
        this.enabled = true
    }

    /**
     * Disables this writer.
     */
    public open fun disable() {
        enabled = false
    }

    /**
     * Disables this writer.
     */
    public open fun suspendWriting() {
        // Same effect as disable.
        enabled = false
    }

    public open fun writeString(value: String) {
        writer.writeQuoted(value)
    }

    public open fun writeLong(`val`: Long) {
        writer.write(`val`)
    }

    public open fun writeInt(`val`: Int) {
        writer.write(`val`)
    }

    public open fun writeShort(`val`: Short) {
        // Short and Byte are widened to Int so they share the integer write.
        writer.write(`val`.toInt())
    }

    public open fun writeByte(`val`: Byte) {
        writer.write(`val`.toInt())
    }

    public open fun writeDouble(`val`: Double) {
        // Uses Kotlin's toString, so 1.0 writes 1.0 and NaN writes NaN.
        writer.writeRaw(`val`.toString())
    }

    public open fun writeFloat(`val`: Float) {
        writer.writeRaw(`val`.toString())
    }

    internal fun setEnabled(state: Boolean) {
        this.enabled = state
    }

    /**
     * Empty by default; subclasses can override this and endBlock.
     */
    internal open fun beginBlock() {}

    internal open fun endBlock() {}

    public open fun writeBoolean(value: Boolean) {
        writer.writeRaw(value.toString())
    }

    public fun writeChar(value: Char) {
        writer.writeChar(value)
    }

    internal fun writeName(name: String) {
        writer.writeRaw(name)
    }
}
