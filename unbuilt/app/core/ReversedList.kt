/*
 * Presents a live reversed view of a mutable list: every read and write goes to the delegate after
 * an index mapping, so changes show on both sides. Size and clear pass straight through. The list
 * iterator wraps the delegate's own iterator with next and previous swapped.
 */
package app.core

/** Mutable view of [delegate] with the element order reversed. */
class ReversedList<E>(
    private val delegate: MutableList<E>
) : MutableListBase<E>() {
    override val size: Int
        get() = delegate.size

    override fun get(index: Int): E {
        return delegate[reversedIndex(index)]
    }

    override fun iterator(): MutableIterator<E> {
        return listIterator(0)
    }

    override fun listIterator(): MutableListIterator<E> {
        return listIterator(0)
    }

    override fun listIterator(index: Int): MutableListIterator<E> {
        return object : MutableListIterator<E> {
            private val iterator = delegate.listIterator(reversedInsertIndex(index))
            override fun add(element: E) {
                iterator.add(element)
                // Stepping back over the inserted element puts it on the reversed previous side. A
                // following next is then unaffected and previous returns the new element, as the
                // iterator contract requires.
                iterator.previous()
            }

            override fun hasNext(): Boolean {
                return iterator.hasPrevious()
            }

            override fun hasPrevious(): Boolean {
                return iterator.hasNext()
            }

            override fun next(): E {
                return iterator.previous()
            }

            override fun nextIndex(): Int {
                // The element that next would yield is the delegate's previous one, so its index
                // is taken from the delegate's previousIndex.
                return reversedIndexOf(iterator.previousIndex())
            }

            override fun previous(): E {
                return iterator.next()
            }

            override fun previousIndex(): Int {
                return reversedIndexOf(iterator.nextIndex())
            }

            override fun remove() {
                iterator.remove()
            }

            override fun set(element: E) {
                iterator.set(element)
            }
        }
    }

    override fun add(index: Int, element: E) {
        delegate.add(reversedInsertIndex(index), element)
    }

    override fun removeAt(index: Int): E {
        return delegate.removeAt(reversedIndex(index))
    }

    override fun set(index: Int, element: E): E {
        return delegate.set(reversedIndex(index), element)
    }

    override fun clear() {
        delegate.clear()
    }
}
