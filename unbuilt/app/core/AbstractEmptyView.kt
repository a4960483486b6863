package app.core

import android.content.Context
import android.view.View

/**
 * Shows no view of its own: createView returns null and the item cannot be selected.
 */
abstract class AbstractEmptyView : BaseScreenFragment<Any, Any>() {
    override fun createView(context: Context): View? = null
    override fun isSelectable() = false
    override fun getViewType() = 0
}
