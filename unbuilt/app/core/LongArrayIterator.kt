/*
 * Iterates a LongArray in order, turning an out-of-range read into NoSuchElementException.
 */
package app.core

import java.util.NoSuchElementException

class LongArrayIterator(private val array: LongArray) : LongIteratorBase() {
    override fun hasNext() = index < array.size
    override fun nextLong(): Long {
        try {
            return array[index++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            // index++ ran before the throw, so this restores index to array.size.
            index--
            throw NoSuchElementException(e.message)
        }
    }

    private var index = 0
}
