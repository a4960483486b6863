/*
 * Lazily flattens a sequence: each outer element is transformed and turned into an iterator, and
 * the inner elements are yielded in order, with empty inner iterators skipped.
 */
package app.core

import java.util.NoSuchElementException

internal class FlatMapSequence<T, R, E>(
    private val sequence: Sequence<T>,
    private val transformer: (T) -> R,
    private val iteratorFunction: (R) -> Iterator<E>
) : Sequence<E> {

    override fun iterator(): Iterator<E> {
        return FlatMapIterator()
    }

    private inner class FlatMapIterator : Iterator<E> {
        val outerIterator = sequence.iterator()
        var currentIterator: Iterator<E>? = null
        /**
         * State 0 means it is not yet known whether another element exists, so advance must run
         * before answering.
         */
        var state = 0 // 0 - initial, 1 - has current, 2 - done

        /**
         * Keeps the current inner iterator while it has elements, or else pulls outer elements
         * until one gives a non-empty iterator; with outer [a, b], a empty and b giving [1], it
         * lands on b.
         */
        private fun advance(): Boolean {
            if (currentIterator?.hasNext() == true) {
                state = 1
                return true
            }
            while (outerIterator.hasNext()) {
                val outerValue = transformer(outerIterator.next())
                val newIterator = iteratorFunction(outerValue)
                if (newIterator.hasNext()) {
                    currentIterator = newIterator
                    state = 1
                    return true
                }
            }
            state = 2
            currentIterator = null
            return false
        }

        override fun hasNext(): Boolean {
            return when (state) {
                1 -> true
                2 -> false
                else -> advance()
            }
        }

        override fun next(): E {
            if (state == 2 || (state == 0 && !advance())) {
                throw NoSuchElementException()
            }
            // Resetting to 0 makes the next hasNext recheck the inner iterator, which this call
            // may exhaust.
            state = 0
            return currentIterator!!.next()
        }
    }

}
