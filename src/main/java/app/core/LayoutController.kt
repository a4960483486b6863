package app.core

import android.view.View
import androidx.core.widget.NestedScrollView

/**
 * Lifts the quote details header over the content scrolled under it: the header's elevation
 * follows the scroll position, up to the offset.
 */
class LayoutController {
    private var header: View? = null
    private var offset = 0f
    private var scrollView: NestedScrollView? = null

    fun setHeader(header: View?) = apply { this.header = header }

    fun setOffset(offset: Float) = apply { this.offset = offset }

    fun setScrollView(scrollView: NestedScrollView?) = apply { this.scrollView = scrollView }

    fun bind() {
        scrollView?.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
            header?.elevation = minOf(scrollY.toFloat(), offset)
        })
    }

    fun unbind() {
        scrollView?.setOnScrollChangeListener(null as NestedScrollView.OnScrollChangeListener?)
        header = null
        scrollView = null
    }
}
