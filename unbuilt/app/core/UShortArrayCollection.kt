/*
 * Presents a ShortArray as a Collection<UShort>, reinterpreting each stored 16-bit value as
 * unsigned. Every override forwards the backing array to a companion helper that takes the raw
 * array, and iteration goes through the nested ShortIterator.
 */
package app.core

import java.util.NoSuchElementException

internal class UShortArrayCollection(val storage: ShortArray) : Collection<UShort> {

    internal companion object {

        fun wrap(ss: ShortArray) = UShortArrayCollection(ss)

        fun create(size: Int): ShortArray = checkStorage(ShortArray(size))

        fun checkStorage(storage: ShortArray) = storage

        fun containsShort(ss: ShortArray, s: Short): Boolean = s in ss

        /**
         * Elements that are not UShort make the result false; an empty collection gives true.
         */
        fun containsAllStorage(ss: ShortArray, elements: Collection<UShort>) =
            (elements as Collection<*>).all { it is UShort && it.toShort() in ss }

        /**
         * Equal only when both wrap the same array instance, not merely arrays with equal
         * contents.
         */
        fun storageEquals(ss: ShortArray, o: Any?) = (o is UShortArrayCollection && ss == o.storage)

        fun getShortAt(ss: ShortArray, i: Int) = ss[i].toUShort()

        fun storageSize(ss: ShortArray) = ss.size

        fun storageHashCode(ss: ShortArray) = ss.contentHashCode()

        fun storageIsEmpty(ss: ShortArray) = ss.isEmpty()

        fun storageIterator(ss: ShortArray): Iterator<UShort> = ShortIterator(ss)

        fun setShortAt(ss: ShortArray, i: Int, s: Short) {
            ss[i] = s
        }

        /**
         * Prints signed values, so a stored 65535u shows as -1.
         */
        fun storageToString(ss: ShortArray) = "UShortArray(storage=${ss.contentToString()})"
    }

    /**
     * Compares bit patterns: 65535u becomes -1 before the search.
     */
    override fun contains(element: UShort) = containsShort(storage, element.toShort())

    override fun containsAll(elements: Collection<UShort>) = containsAllStorage(storage, elements)

    override fun equals(other: Any?) = storageEquals(storage, other)

    override val size: Int
        get() = storageSize(storage)

    override fun hashCode() = storageHashCode(storage)

    override fun isEmpty() = storageIsEmpty(storage)

    override fun iterator() = storageIterator(storage)

    override fun toString() = storageToString(storage)

    internal class ShortIterator(val array: ShortArray) : Iterator<UShort> {

        private var index: Int = 0

        // Checks the bound before advancing, so a failed call leaves index unchanged; [1, -1]
        // yields 1u then 65535u.
        fun nextShort(): UShort {
            val i = index
            if (i >= array.size) throw NoSuchElementException(index.toString())
            index = i + 1
            return array[i].toUShort()
        }

        override fun hasNext() = index < array.size

        override fun next() = nextShort()
    }
}
