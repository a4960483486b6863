/*
 * Unsigned view of an Int: comparison goes through UnsignedCompare, and toString masks the bits,
 * so -1 prints 4294967295.
 */
package app.core

@JvmInline
value class UInt(val value: Int): Comparable<UInt> {
    override operator fun compareTo(other: UInt) = UnsignedCompare.compare(value, other.value)
    override fun toString() = (value.toLong() and 0xFFFFFFFFL).toString()

    companion object
}
