/*
 * Maps a list index to its item's type through typeOf; an out-of-range index throws.
 */
package com.fenvetro.aurora.mobile.android.presentation.positions.net_positions

class CardBodyItemTypeAt<T>(
    private val typeOf: (T) -> Any?,
    private val items: List<T>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = typeOf(items[index])
}
