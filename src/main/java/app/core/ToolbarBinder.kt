/*
 * Toolbar and scroll helpers: configure rebuilds a toolbar from an ActionItem, and
 * bindElevationOnScroll raises the receiver's elevation while another view is scrolled away from
 * its top.
 */
package app.core

import android.view.View
import android.widget.AbsListView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible

fun Toolbar.configure(configuration: ActionItem, listener: View.OnClickListener? = null): Toolbar {
    // Clears views from any earlier configure call so action views do not pile up.
    removeAllViews()

    title = null
    isVisible = configuration.isEnabled
    background = configuration.getOverlayIcon(context)

    // Title was nulled above, so a visible action view stands alone; otherwise the title text
    // shows.
    if (configuration.isVisible) {
        addView(configuration.getActionView(context))
    } else {
        title = configuration.title
    }

    navigationIcon = configuration.getIcon(context)
    setNavigationOnClickListener(listener)

    return this
}

fun View.bindElevationOnScroll(
    view: View?,
    elevation: Float = context.resources.getDimension(DimenResources.elevation)
) = apply {
    // List views get their own listener; canScrollVertically(-1) is true once content sits above
    // the top.
    if (view is AbsListView) {
        view.setOnScrollListener(object : AbsListView.OnScrollListener {
            override fun onScrollStateChanged(view: AbsListView?, scrollState: Int) {}
            override fun onScroll(view: AbsListView?, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
                this@apply.elevation = when (view?.canScrollVertically(-1) == true) {
                    true -> elevation
                    else -> 0f
                }
            }
        })
    } else {
        view?.setOnScrollChangeListener { scrolledView, scrollX, scrollY, oldScrollX, oldScrollY ->
            updateElevation(elevation, scrolledView, scrollX, scrollY, oldScrollX, oldScrollY)
        }
    }
}

private fun View.updateElevation(elevation: kotlin.Float, scrolledView: View, scrollX: kotlin.Int, scrollY: kotlin.Int, oldScrollX: kotlin.Int, oldScrollY: kotlin.Int) {
    // scrollY 0 gives 0f; scrollY 5 gives the passed elevation.
    this@updateElevation.elevation = when (scrollY > 0) {
        true -> elevation
        else -> 0f
    }
}
