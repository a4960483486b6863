package app.core

/**
 * A specialized encoder for serializing unsigned integer types.
 *
 * It treats all incoming signed integer inputs as unsigned bit patterns and writes
 * their non-negative decimal representation.
 *
 * When [quoted] is set, the text is written through [ValueWriter.writeString],
 * otherwise through [ValueWriter.writeName].
 *
 * The class supports 64-bit, 32-bit, 16-bit and 8-bit values.
 */

public class UnsignedTextWriter(
    writer: OutputWriter,
    private val quoted: Boolean
) : ValueWriter(writer) {

    /**
     * Reinterprets the bit pattern rather than the sign, so -1L is written as
     * 18446744073709551615, not -1.
     */
    public override fun writeLong(value: Long): Unit =
        if (quoted) writeString(value.toULong().toString())
        else writeName(value.toULong().toString())

    /**
     * Int -1 is written as 4294967295.
     */
    public override fun writeInt(value: Int): Unit =
        if (quoted) writeString(value.toUInt().toString())
        else writeName(value.toUInt().toString())

    public override fun writeShort(value: Short): Unit =
        if (quoted) writeString(value.toUShort().toString())
        else writeName(value.toUShort().toString())

    /**
     * Byte -1 becomes 255, so output always lies between 0 and 255.
     */
    public override fun writeByte(value: Byte): Unit =
        if (quoted) writeString(value.toUByte().toString())
        else writeName(value.toUByte().toString())

}
