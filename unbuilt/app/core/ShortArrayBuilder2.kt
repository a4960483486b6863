/*
 * Collects Short values into a growable ShortArray and produces a trimmed, wrapped copy. append
 * makes room through ensureCapacity, writes at position and then advances it. build copies the
 * first size elements and wraps them through UShortArrayCollection.
 */
package app.core

class ShortArrayBuilder2(bufferWithData: ShortArray) : PrimitiveListBuilder() {
    var buffer: ShortArray = bufferWithData
    /**
     * Starts after the existing data, so appends follow the given buffer's contents.
     */
    private var position: Int = UShortArrayCollection.storageSize(bufferWithData)

    init {
        ensureCapacity(10)
    }

    override fun build(): Any {
        return UShortArrayCollection.wrap(copyToArray())
    }

    override fun ensureCapacity(capacity: Int) {
        if (UShortArrayCollection.storageSize(buffer) < capacity) {
            // Grows to at least double, e.g. storage 10 and a need of 11 gives 20, and a need of
            // 50 gives 50.
            val newSize = maxOf(capacity, UShortArrayCollection.storageSize(buffer) * 2)
            buffer = UShortArrayCollection.checkStorage(buffer.copyOf(newSize))
        }
    }

    override val size: Int
        get() = position

    fun append(value: Short) {
        ensureCapacity()
        UShortArrayCollection.setShortAt(buffer, position++, value)
    }

    fun copyToArray(): ShortArray {
        // The copy is cut to size, so unused spare capacity is dropped.
        return UShortArrayCollection.checkStorage(buffer.copyOf(size))
    }
}
