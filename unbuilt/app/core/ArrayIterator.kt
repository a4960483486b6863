/*
 * Iterates an array in order; reading past the end throws NoSuchElementException and leaves the
 * index unchanged.
 */
package app.core

import java.util.NoSuchElementException

internal class ArrayIterator<T>(private val array: Array<out T>) : Iterator<T> {
    private var index = 0
    override fun hasNext(): Boolean = index < array.size
    override fun next(): T {
        try {
            return array[index++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            // index++ has already run when the exception is thrown, so this undoes it.
            index -= 1
            throw NoSuchElementException(e.message)
        }
    }
}
