package app.core

class FilteringSequence<T>(
    private val sequence: Sequence<T>,
    private val expected: Boolean,
    private val predicate: (T) -> Boolean
): Sequence<T>
{
    override fun iterator() = object : Iterator<T> {
        private val iterator = sequence.iterator() // Initialize sequence iterator
        private var nextElement: T? = null         // Next valid element in the iterator
        // Evaluation is lazy: the source is only advanced when hasNext or next finds state -1, so
        // repeated hasNext calls never skip items.
        private var state = -1                     // Current state of the iterator: -1 - not evaluated, 0 - Done, 1 - Next item available

        // Advances the source until an item whose predicate result equals expected, leaving state
        // 1 with that item, or 0 once the source is exhausted.
        private fun calcNext() {
            while (iterator.hasNext()) {
                val item = iterator.next()         // Get the next item from the original iterator
                if (predicate(item) == expected) { // Check if the predicate result matches the expected value
                    nextElement = item             // Update the next element and iterator state
                    state = 1                      // Use 'state' variable to keep track of iterator's current state.
                    return                         //use 'nextElement' variable to keep track of next value in Iterator.
                }
            }
            state = 0
        }

        override fun hasNext(): Boolean {   // Check if there is a next value and next value Predicate result matched
            if (state == -1) calcNext()     // with the expected value
            return state == 1               // Return true if there is a next element and false if there isn't.
        }

        override fun next(): T {            // Get next element in the iterator.
            if (state == -1) calcNext()     // Compute the next element if not already done.
            if (state == 0) throw NoSuchElementException() // Throw exception if there are no more element under the filter.
            val result = nextElement
            // Clearing the slot and resetting state to -1 makes the following hasNext or next pull
            // a fresh match rather than returning this one again.
            nextElement = null
            state = -1
            @Suppress("UNCHECKED_CAST") // Suppress warning because at this point, 'result' should be of type T.
            return result as T
        }
    }
}
