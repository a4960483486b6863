/*
 * Collects ULong values in a growable array that starts from the given buffer, with its full
 * length counted as filled, and copies out only the filled part.
 */
package app.core

internal class LongListBuilder(bufferWithData: ULongArray) : PrimitiveListBuilder() {
    private var values = bufferWithData
    override var size = bufferWithData.size

    init {
        ensureCapacity(10)
    }

    override fun toArray(): ULongArray {
        return toTrimmedArray()
    }

    override fun ensureCapacity(minCapacity: Int) {
        if (values.size < minCapacity) {
            // Grows to at least double the current length, e.g. 10 slots and minCapacity 11 give
            // 20.
            values =
                values.copyOf(minCapacity.coerceAtLeast(values.size * 2))
        }
    }

    fun add(element: ULong) {
        ensureCapacity()
        values[size++] = element
    }

    fun toTrimmedArray(): ULongArray {
        return values.copyOf(size)
    }
}
