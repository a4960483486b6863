package app.core

/**
 * An array of unsigned long values.
 *
 * The ULongArray is a [Collection] of [ULong] values. Since it wraps an array that has a primitive type,
 * elements are boxed when iterating the collection.
 * Please see the documentation on [kotlin.ULong] for details.
 */
@JvmInline
public value class ULongArray
/**
 * Values are kept as signed longs with the same bits, so ULong.MAX_VALUE is stored as -1.
 */
constructor(
    internal val storage: LongArray
) : Collection<ULong> {

    /**
     * Creates a new array of the specified [size], with all elements initialized to zero.
     */
    public constructor(size: Int) : this(LongArray(size))

    /** Returns the element at the given [index]. */
    public operator fun get(index: Int): ULong = storage[index].toULong()

    /** Sets the element at the given [index] to the given [value]. */
    public operator fun set(index: Int, value: ULong) {
        // Conversion keeps the bits, so no value is rejected or clamped.
        storage[index] = value.toLong()
    }

    /** Returns the number of elements in the array. */
    public override val size: Int
        get() = storage.size

    public override operator fun iterator(): kotlin.collections.Iterator<ULong> = Iterator(storage)

    /**  Checks whether the specified [element] is contained in this array. */
    public override operator fun contains(element: ULong): Boolean = storage.contains(element.toLong())

    public override fun containsAll(elements: Collection<ULong>): Boolean =
        (elements as Collection<*>).all { it is ULong && storage.contains(it.toLong()) }

    override fun isEmpty(): Boolean = this.storage.size == 0

    internal class Iterator(private val array: LongArray) : kotlin.collections.Iterator<ULong> {
        private var index = 0
        override fun hasNext() = index < array.size
        /**
         * Throws NoSuchElementException carrying the index once the array is exhausted, as the
         * Iterator contract requires.
         */
        override fun next() = if (index < array.size) array[index++].toULong() else throw NoSuchElementException(index.toString())
    }
}
