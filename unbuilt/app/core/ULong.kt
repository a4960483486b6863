/*
 * Wraps a Long, ordering it with ulongCompare and printing it in base 10 with ulongToString.
 */
package app.core

@JvmInline
value class ULong(val value: Long) : Comparable<ULong> {
    public override operator fun compareTo(other: ULong): Int = ulongCompare(this.value, other.value)

    public companion object

    override fun toString(): String = ulongToString(value, 10)
}
