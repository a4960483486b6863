/*
 * Abstract screen fragment that builds no view (null), is unselectable and reports view type 0.
 */
package app.core

import android.content.Context
import android.view.View

abstract class AbstractEmptyView : BaseScreenFragment<Any, Any>() {
    fun createView(context: Context): View? = null
    fun isSelectable() = false
    fun getViewType() = 0
}
