/*
 * Appends bytes after the given array's contents and returns a copy trimmed to the written length.
 */
package app.core

internal class ByteArrayBuilder(buffer: ByteArray) : PrimitiveListBuilder() {
    var buffer: ByteArray = buffer
    private var size: Int = buffer.size

    init {
        ensureCapacity(10)
    }

    override fun ensureCapacity(i: Int) {
        if (buffer.size < i) {
            // Growth is at least double: a 4-byte buffer asked for 10 grows to 10, asked for 5
            // grows to 8.
            buffer = buffer.copyOf(i.coerceAtLeast(buffer.size * 2))
        }
    }

    override fun getSize(): Int {
        return size
    }

    fun writeByte(b: Byte) {
        ensureCapacity()
        buffer[size++] = b
    }

    override fun toByteArray(): ByteArray {
        return buffer.copyOf(size)
    }
}
