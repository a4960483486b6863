/*
 * Lazily yields the source's elements while they pass the predicate, and iteration ends at the
 * first element the predicate rejects. Each iterator keeps one element of lookahead, pulled by
 * hasNext or next.
 */
package app.core

class FilteringSequence2<T>(private val sequence: Sequence<T>, private val predicate: (T) -> Boolean) : Sequence<T> {
    override fun iterator(): Iterator<T> = object : Iterator<T> {
        private val iterator = sequence.iterator()
        // -1: not computed yet, 0: no more items, 1: nextItem is ready
        private var state = -1
        // Nullable so it can be cleared; it holds a value only while state is 1.
        private var nextItem: T? = null

        /**
         * Takes one item; sets state to 1 if it passes the predicate, otherwise to 0.
         */
        private fun computeNext() {
            if (iterator.hasNext()) {
                val item = iterator.next()
                if (predicate(item)) {
                    nextItem = item
                    state = 1
                    return
                }
            }
            state = 0
        }

        override fun hasNext(): Boolean {
            // Repeated hasNext calls reuse the stored state, so no source element is consumed
            // twice.
            if (state == -1)
                computeNext()
            return state == 1
        }

        override fun next(): T {
            if (state == -1)
                computeNext()
            if (state == 0)
                throw NoSuchElementException()
            // The cast restores T; for a nullable T, a null element passes through as null.
            @Suppress("UNCHECKED_CAST")
            val result = nextItem as T

            // Resetting to -1 makes the next call pull a fresh element, and clearing nextItem
            // drops the returned reference.
            nextItem = null
            state = -1

            return result
        }
    }
}
