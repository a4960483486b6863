/*
 * A reusable read-only window onto a list. setRange moves it, and get maps indexes through offset.
 */
package app.core

import java.util.RandomAccess

class RangeSubList(list: List<Any?>) : AbstractList<Any?>(), RandomAccess {

    val list = list

    var offset: Int = 0

    var length: Int = 0

    /**
     * toIndex is exclusive. For example, setRange(2, 5) gives length 3, and get(0) reads list[2].
     * Until this is called, the window is empty.
     */
    fun setRange(fromIndex: Int, toIndex: Int) {
        checkRangeIndexes(fromIndex, toIndex, list.size)
        offset = fromIndex;
        length = toIndex - fromIndex;
    }

    override fun get(index: Int): Any? {
        checkElementIndex(index, length)
        return list[offset + index]
    }

    override val size: Int get() {
        return length
    }
}
