/*
 * Growable UInt buffer that counts the whole given array as filled and appends ints as UInt.
 */
package app.core

class IntArrayBuffer(bufferWithData: UIntArray) : PrimitiveListBuilder() {
    private var data = bufferWithData
    private var size = bufferWithData.size

    override val toSerializable: Any
        get() = toArray()

    init {
        ensureCapacity(10)
    }

    override fun ensureCapacity(i: Int) {
        // Grows to max(i, double size): size 3 asked for 10 gives 10, size 8 gives 16.
        if (data.size < i) {
            data = data.copyOf(
                i.coerceAtLeast(data.size * 2)
            )
        }

    }

    override fun getSize() = size

    fun addInt(element: Int) {
        ensureCapacity()
        val array = data
        val index = getSize()
        size = index + 1
        array[index] = element.toUInt()
    }

    /**
     * Copies only the filled prefix, dropping spare capacity.
     */
    fun toArray(): UIntArray =
        data.copyOf(getSize())
}
