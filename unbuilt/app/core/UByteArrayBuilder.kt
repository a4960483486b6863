/*
 * Appends unsigned bytes to a growing array, counting the whole starting array as data, and build
 * returns a copy cut to the filled length.
 */
package app.core

internal class UByteArrayBuilder(bufferWithData: UByteArray) : PrimitiveListBuilder<UByteArray>() {
    private var buffer: UByteArray = bufferWithData
    private var size: Int = bufferWithData.size

    init {
        ensureCapacity(10)
    }

    override fun build(): UByteArray {
        return copyData()
    }

    override fun ensureCapacity(minCapacity: Int) {
        if (buffer.size < minCapacity) {
            // Grows to at least double size, e.g. a 10-slot buffer asked for 11 becomes 20.
            buffer = buffer.copyOf(minCapacity.coerceAtLeast(buffer.size * 2))
        }
    }

    override fun length(): Int {
        return size
    }

    fun append(value: UByte) {
        ensureCapacity()
        buffer[length()] = value
        size++
    }

    fun copyData(): UByteArray {
        return buffer.copyOf(length())
    }

}
