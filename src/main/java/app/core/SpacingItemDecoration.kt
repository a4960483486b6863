package app.core

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing of a vertical list: [top] pixels above every item but the first, [side] pixels on both
 * sides and [bottom] pixels below every item.
 */
class SpacingItemDecoration(
    private val top: Int,
    private val side: Int,
    private val bottom: Int,
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val first = parent.getChildAdapterPosition(view) == 0
        outRect.set(side, if (first) 0 else top, side, bottom)
    }
}
