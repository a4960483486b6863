package app.core

import android.view.View
import android.widget.TextView

/**
 * One block of a content blocks row: a title over a value of type [V]. The row reads the widths
 * to fit its blocks into its own, shrinking the space between them and then the value text.
 */
interface ContentBlockView<T, V> {
    val valueView: View
    val titleView: TextView
    var valueTextSize: Float
    val minBlockWidth: Int
    val currentBlockWidth: Int
    var endMargin: Int
    var startMargin: Int

    fun setTitle(title: T)

    fun setValue(value: V)
}
