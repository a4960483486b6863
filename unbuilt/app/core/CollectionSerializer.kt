/*
 * Holds the shared decode loop for collection serializers, with subclasses supplying the builder
 * operations. deserializeInto starts from a new builder or one made from previous. It then fills
 * the builder from the decoder and converts it with toResult.
 */
package app.core

abstract class CollectionSerializer : ValueSerializer<Any?> {

    override fun deserialize(decoder: ValueDecoder): Any? = deserializeInto(decoder, null)

    fun deserializeInto(decoder: ValueDecoder, previous: Any?): Any? {
        val builder = previous?.let { toBuilder(it) } ?: newBuilder()
        // Decoded indices are shifted by the existing size. When merging into a 3-element
        // collection, decoded index 0 goes to position 3.
        val startIndex = builderSize(builder)
        decoder.beginStructure(descriptor).run {
            if (decodeSequentially()) {
                // Sequential decoding reads the size first, which also pre-sizes the builder, then
                // reads that many elements in one call.
                readAllElements(this, builder, startIndex, readCollectionSize(this, builder))
            } else {
                while (true) {
                    val index = decodeElementIndex(descriptor)
                    // -1 означает, что элементов больше нет
                    if (index == -1) {
                        break
                    }
                    readElement(this, startIndex + index, builder)
                }
            }
            endStructure(descriptor)
        }
        return toResult(builder)
    }

    fun readCollectionSize(decoder: StructureDecoder, builder: Any?): Int {
        val size = decoder.decodeCollectionSize(descriptor)
        ensureCapacity(builder, size)
        return size
    }

    abstract fun newBuilder(): Any?

    abstract fun builderSize(builder: Any?): Int

    abstract fun toBuilder(collection: Any?): Any?

    abstract fun ensureCapacity(builder: Any?, size: Int)

    abstract fun readAllElements(decoder: StructureDecoder, builder: Any?, startIndex: Int, size: Int)

    abstract fun readElement(
        decoder: StructureDecoder,
        index: Int,
        builder: Any?,
        checkIndex: Boolean = true
    )

    abstract fun collectionIterator(collection: Any?): Iterator<*>

    abstract fun collectionSize(collection: Any?): Int

    abstract fun toResult(builder: Any?): Any?
}
