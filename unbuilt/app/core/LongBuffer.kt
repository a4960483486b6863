/*
 * Growable long array that counts the given elements as content, appends after them, and returns a
 * copy trimmed to size.
 */
package app.core

import kotlin.math.max

class LongBuffer(var elements: LongArray) : PrimitiveListBuilder() {
    private var size: Int = elements.size

    init {
        ensureCapacity(10)
    }

    override fun ensureCapacity(minCapacity: Int) {
        if (elements.size < minCapacity) {
            // Takes the larger of the request and double the length, e.g. length 8 asked for 10
            // grows to 16.
            elements = elements.copyOf(max(minCapacity, elements.size * 2))
        }
    }

    override fun size(): Int = size

    fun append(t: Long) {
        ensureCapacity()
        elements[size()] = t
        size++
    }

    override fun toArray(): LongArray {
        return elements.copyOf(size())
    }
}
