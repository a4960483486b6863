package app.core

/**
 * A sparse list keyed by index; size counts non-null slots, not the array length.
 */
internal class ArrayMap<T : Any>(
    /**
     * This collection may have a lot of `null` elements,
     * because it maps indices to values.
     */
    private var values: Array<Any?>,
    size: Int,
) : ListBase<T>() {

    companion object {

        private const val DEFAULT_CAPACITY = 20
    }

    constructor() : this(arrayOfNulls(DEFAULT_CAPACITY), 0)

    override var size: Int = size
        private set

    /**
     * Setting a new value over an existing slot keeps size unchanged; only filling a null slot
     * raises it.
     */
    override fun set(index: Int, value: T) {
        // If we don't have enough capacity,
        // we need to increase the capacity according to the [index].
        //
        // When we are sure of what capacity there will be,
        // we can put the specified [value] under the specified [index].
        ensureCapacity(index)

        // If we have `null` under [index],
        // it means we are putting not over an existing mapping.
        if (values[index] == null) {
            size++
        }

        // We should put the specified [value] under the specified [index].
        values[index] = value
    }

    @Suppress("UNCHECKED_CAST")
    override fun get(index: Int): T? {
        // Indices past the array, or empty slots, return null instead of throwing.
        return values.getOrNull(index) as T?
    }

    private fun ensureCapacity(minCapacity: Int) {
        var capacity = values.size
        // The index must be strictly below the capacity, so equal values still grow the array.
        if (capacity > minCapacity) return

        // Doubling repeats until the index fits, e.g. capacity 20 with index 45 goes 40 then 80.
        do {
            capacity *= 2
        } while (capacity <= minCapacity)

        values = values.copyOf(capacity)
    }

    override fun iterator(): Iterator<T> {
        return object : LookaheadIterator<T>() {
            private var i = -1

            /**
             * Null slots are skipped, so iteration yields only stored values in index order.
             */
            override fun computeNext() {
                do {
                    i++
                } while (i < values.size && values[i] == null)

                if (i >= values.size) {
                    setDone()
                } else {
                    @Suppress("UNCHECKED_CAST")
                    setReady(values[i] as T)
                }
            }
        }
    }
}
