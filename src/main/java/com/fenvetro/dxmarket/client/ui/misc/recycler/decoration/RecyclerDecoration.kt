package com.fenvetro.dxmarket.client.ui.misc.recycler.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView

/**
 * A divider of [height] pixels in [color] under every item of a vertical list, inset by [inset]
 * pixels on both sides.
 */
class RecyclerDecoration(
    private val height: Int,
    private val inset: Int,
    @ColorInt color: Int,
) : RecyclerView.ItemDecoration() {

    private val paint = Paint().apply { this.color = color }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(0, 0, 0, height)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val top = child.bottom.toFloat()
            c.drawRect(inset.toFloat(), top, (parent.width - inset).toFloat(), top + height, paint)
        }
    }

    class Builder(private val context: Context) {
        private var height = 0
        private var inset = 0
        private var color = Color.TRANSPARENT

        /** A one-pixel divider across the whole width. */
        fun withDefaults() = apply {
            height = 1
            inset = 0
        }

        /** The divider's height and its side inset, from dimension resources. */
        fun spacing(@DimenRes vertical: Int, @DimenRes horizontal: Int) = apply {
            height = context.resources.getDimensionPixelSize(vertical)
            inset = context.resources.getDimensionPixelSize(horizontal)
        }

        fun color(@ColorInt color: Int) = apply { this.color = color }

        fun build() = RecyclerDecoration(height, inset, color)
    }
}
