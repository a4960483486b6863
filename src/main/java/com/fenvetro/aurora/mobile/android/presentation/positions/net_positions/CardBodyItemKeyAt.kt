/*
 * Maps a list index to its item's key through keyOf; an out-of-range index throws.
 */
package com.fenvetro.aurora.mobile.android.presentation.positions.net_positions

class CardBodyItemKeyAt<T>(
    private val keyOf: (T) -> Any?,
    private val items: List<T>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = keyOf(items[index])
}
