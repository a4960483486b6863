/*
 * Collects chars into a growable array seeded with an existing buffer, and hands back a copy
 * trimmed to size().
 */
package app.core

class CharArrayBuilder(bufferWithData: CharArray) : PrimitiveListBuilder() {
    private var buffer: CharArray = bufferWithData
    private var size: Int = bufferWithData.size

    init {
        ensureCapacity(10)
    }

    fun append(c: Char) {
        ensureCapacity()
        buffer[size++] = c
    }

    override fun size(): Int = size

    override fun ensureCapacity(minCapacity: Int) {
        if (buffer.size < minCapacity) {
            // Grows to whichever is larger, the request or double: 4 asked for 10 gives 10, asked
            // for 5 gives 8.
            val newSize = maxOf(minCapacity, buffer.size * 2)
            buffer = buffer.copyOf(newSize)
        }
    }

    override fun toCharArray(): CharArray = buffer.copyOf(size())
}
