/*
 * A growable ShortArray whose initial contents count as elements already in the list. append
 * writes after the last element, and toArray returns a copy cut to size.
 */
package app.core

class ShortArrayBuilder(bufferWithData: ShortArray) : PrimitiveListBuilder() {
    var data: ShortArray = bufferWithData
    /**
     * Starts at the input length, so the first append lands just after the given data.
     */
    override var size: Int = data.size

    fun append(value: Short) {
        ensureCapacity()
        data[size++] = value
    }

    override fun toArray(): ShortArray = data.copyOf(size)

    override fun ensureCapacity(capacity: Int) {
        // Grows to at least double the size. For example, a full 10-slot array grows to 20 when 11
        // is requested.
        if (data.size < capacity) data = data.copyOf(maxOf(capacity, data.size * 2))
    }

    /**
     * Runs after the property initializers, so data is already set. An input shorter than 10 is
     * padded to 10 slots while size keeps its length.
     */
    init {
        ensureCapacity(10)
    }
}
