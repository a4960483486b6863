/*
 * Read-only list over a single value at a chosen index: size is 1, get returns null at every other
 * index, and iteration yields the value once.
 */
package app.core

// Holds exactly one element, stored at [index].
class SingleItemList(val value: Any, val index: Int) : ListBase() {

    override val size: Int
        get() = 1

    override fun set(index: Int, value: Any) {
        // Every write fails, whatever index is given.
        throw IllegalStateException()
    }

    override fun get(index: Int): Any? {
        // For example, with index 3, get(0) returns null even though size is 1.
        return if (index == this.index) value else null
    }

    override fun iterator(): Iterator<Any> {
        return object : Iterator<Any> {
            var notVisited = true

            override fun hasNext(): Boolean = notVisited

            override fun next(): Any {
                if (!notVisited) throw NoSuchElementException()
                notVisited = false
                return value
            }
        }
    }
}
