/*
 * Exposes a factory that wraps an array in an ArrayIterator.
 */
package app.core

object ArrayIterators {
    fun iteratorOf(array: Array<Any?>): Iterator<Any?> = ArrayIterator(array)
}
