/*
 * Lazy sequence from getInitialValue, passing each element to getNextValue until one returns null.
 */
package app.core

class GeneratorSequence(private val getInitialValue: () -> Any?, private val getNextValue: (Any) -> Any?) : Sequence<Any?> {
    override fun iterator(): Iterator<Any?> = object : Iterator<Any?> {
        private var state: Int = -2 // -2 for initial unknown, -1 for next unknown, 0 for done, 1 for continue
        private var current: Any? = null

        override fun hasNext(): Boolean {
            if (state < 0) calcNext()
            return state == 1
        }

        override fun next(): Any? {
            if (state < 0) calcNext()
            if (state == 0) throw NoSuchElementException()
            val result = current
            // Marks the next element unknown so the following call computes it lazily.
            state = -1
            return result
        }

        private fun calcNext() {
            // For example, initial 1 with next returning x+1 while x < 3, else null, yields 1, 2,
            // 3.
            val next = if (state == -2) getInitialValue() else getNextValue(current!!)
            current = next
            state = if (next == null) 0 else 1
        }
    }
}
