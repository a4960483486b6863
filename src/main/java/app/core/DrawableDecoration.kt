/*
 * Paints a divider drawable below each visible row during the list's own drawing, placing it by
 * the row's current bounds.
 */
package app.core

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView

/** Draws [divider] under each row of a list but the last. */
class DrawableDecoration(private val divider: Drawable) : RecyclerView.ItemDecoration() {

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // childCount - 1 skips the last attached child, not the adapter's last item: with 3
        // children, i runs over 0 and 1. No item offsets are reserved for the divider.
        for (i in 0 until parent.childCount - 1) {
            val child = parent.getChildAt(i)
            divider.setBounds(child.left, child.bottom, child.right, child.bottom + divider.intrinsicHeight)
            divider.draw(c)
        }
    }
}
