/*
 * Iterates an IntArray from index 0 upward. It throws NoSuchElementException once the array is
 * exhausted.
 */
package app.core

import java.util.NoSuchElementException

class IntArrayIterator(private val array: IntArray) : IntIteratorBase() {
    private var index = 0
    override fun hasNext(): Boolean = index < array.size
    override fun nextInt(): Int {
        try {
            return array[index++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            // Undoes the post-increment so that index stays at array.size. hasNext stays false and
            // later calls throw the same way.
            index--
            throw NoSuchElementException(e.message)
        }
    }
}
