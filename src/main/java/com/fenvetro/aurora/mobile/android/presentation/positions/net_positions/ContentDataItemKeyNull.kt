/*
 * A key function that ignores its item and always returns null.
 */
package com.fenvetro.aurora.mobile.android.presentation.positions.net_positions

object ContentDataItemKeyNull : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
