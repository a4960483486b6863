/*
 * Stores in each IndexedItem its owning heap and its array slot, so remove can take out any item
 * directly without searching. Size lives in a volatile field changed through an
 * AtomicIntegerFieldUpdater, so size and isEmpty read it without locking. poll, remove and
 * peekSynchronized lock on the heap, while add and peek take no lock themselves. Ordering relies
 * on IndexedItem's compareTo through < and <=.
 */
package app.core

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

// Binary min-heap whose items keep track of their own position in the backing array.
open class IndexedHeap {
    private var heap: Array<IndexedItem?>? = null

    // Read and written only through sizeUpdater, which looks this field up by name.
    @Volatile
    private var `_size$volatile`: Int = 0

    fun add(e: IndexedItem) {
        // remove tests this link, so an item counts as present only while it is set.
        e.item = this
        val a = ensureCapacity()
        val s = size()
        setSize(s + 1)
        a[s] = e
        e.index = s
        siftUp(s)
    }

    fun peek(): IndexedItem? {
        return heap?.get(0)
    }

    fun size(): Int = sizeUpdater[this]

    fun isEmpty(): Boolean {
        return size() == 0
    }

    fun peekSynchronized(): IndexedItem? = synchronized(this) {
        peek()
    }

    private fun ensureCapacity(): Array<IndexedItem?> {
        var a = heap
        if (a == null) {
            // The first array has four slots and doubles when full: 4, 8, 16.
            a = arrayOfNulls(4)
            heap = a
            return a
        }
        if (size() >= a.size) {
            a = a.copyOf(size() * 2)
            heap = a
        }
        return a
    }

    fun remove(e: IndexedItem): Boolean {
        synchronized(this) {
            // An item with no owner, because it was already removed or never added, is refused.
            if (e.item == null) {
                return false
            }
            removeAt(e.index)
        }
        return true
    }

    /**
     * Moves the last item into slot i, then repairs order upward if it is smaller than its parent,
     * or downward otherwise. For example, removing index 3 from size 6 moves a[5] into slot 3 and
     * compares it with a[1].
     */
    private fun removeAt(i: Int): IndexedItem {
        val a = heap!!
        setSize(size() - 1)
        if (i < size()) {
            swap(i, size())
            val j = (i - 1) / 2
            if (i > 0 && a[i]!! < a[j]!!) {
                swap(i, j)
                siftUp(j)
            } else {
                siftDown(i)
            }
        }
        // After the swap the removed item sits at the old last slot. That slot is cleared and the
        // item's links are reset, so a second remove returns false.
        val removed = a[size()]!!
        removed.item = null
        removed.index = -1
        a[size()] = null
        return removed
    }

    /**
     * Gets and removes the minimum item for this heap.
     */
    fun poll(): IndexedItem? = synchronized(this) {
        if (size() > 0) removeAt(0) else null
    }

    private fun setSize(s: Int) {
        sizeUpdater[this] = s
    }

    private fun siftDown(i: Int) {
        var i = i
        while (true) {
            val l = 2 * i + 1
            val r = 2 * i + 2
            if (l >= size()) {
                break
            }
            val a = heap!!
            var j = l
            // Picks the smaller child so the parent ends up no larger than either child.
            if (r < size() && a[r]!! < a[l]!!) {
                j = r
            }
            if (a[i]!! <= a[j]!!) {
                break
            }
            swap(i, j)
            i = j
        }
    }

    private fun siftUp(i: Int) {
        var i = i
        while (i > 0) {
            val a = heap!!
            val j = (i - 1) / 2
            if (a[j]!! <= a[i]!!) {
                break
            }
            swap(i, j)
            i = j
        }
    }

    private fun swap(i: Int, j: Int) {
        val a = heap!!
        val tmp = a[j]
        a[j] = a[i]
        a[i] = tmp
        // Both indices are rewritten so every item's index keeps matching its slot, which removeAt
        // depends on.
        a[i]!!.index = i
        a[j]!!.index = j
    }

    companion object {
        val sizeUpdater = AtomicIntegerFieldUpdater.newUpdater(IndexedHeap::class.java, "_size\$volatile")
    }
}
