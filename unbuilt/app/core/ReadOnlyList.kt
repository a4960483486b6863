/*
 * Presents the delegate as a read-only list whose list iterators walk it back to front, mapping
 * positions and indexes through ListIndexes. Every mutating iterator call throws
 * UnsupportedOperationException.
 */
package app.core

open class ReadOnlyList(private val delegate: List<Any?>) : BaseList() {
    override fun get(index: Int): Any? {
        return this.delegate[ListIndexes.elementIndex(this, index)]
    }

    override fun getSize(): Int {
        return this.delegate.size
    }

    override fun listIterator(): ListIterator<Any?> {
        return listIterator(0)
    }

    override fun listIterator(intRef: Int): ListIterator<Any?> {
        // For example, if the delegate iterator starts at position 3 of [a, b, c], next returns c,
        // then b, then a. hasNext turns false once the delegate reaches position 0.
        val iterator = this.delegate.listIterator(ListIndexes.positionIndex(this, intRef))
        // Walks the delegate in the opposite direction.
        return object : MutableListIterator<Any?>, IteratorMarker {
            override fun add(element: Any?) {
                throw UnsupportedOperationException("Operation is not supported for read-only collection")
            }

            override fun hasNext(): Boolean {
                return iterator.hasPrevious()
            }

            override fun hasPrevious(): Boolean {
                return iterator.hasNext()
            }

            override fun next(): Any? {
                return iterator.previous()
            }

            override fun remove() {
                throw UnsupportedOperationException("Operation is not supported for read-only collection")
            }

            override fun set(element: Any?) {
                throw UnsupportedOperationException("Operation is not supported for read-only collection")
            }

            override fun nextIndex(): Int {
                // The delegate's previousIndex is the index that next will read, and iteratorIndex
                // converts it back to this list's numbering. previousIndex below mirrors this
                // using the delegate's nextIndex.
                return ListIndexes.iteratorIndex(this@ReadOnlyList, iterator.previousIndex())
            }

            override fun previous(): Any? {
                return iterator.next()
            }

            override fun previousIndex(): Int {
                return ListIndexes.iteratorIndex(this@ReadOnlyList, iterator.nextIndex())
            }
        }
    }

    /**
     * Plain iteration uses the same reversed list iterator, starting from position 0.
     */
    override fun iterator(): Iterator<Any?> {
        return listIterator(0)
    }
}
