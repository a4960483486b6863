/*
 * Inflates the search toolbar layout into this view at construction and exposes a view binding
 * over it, so callers can reach the toolbar's child views.
 */
package com.fenvetro.dxmarket.client.ui.generic.toolbar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.core.ResourceIds4
import app.core.ToolbarSearchBinding
import by.kirich1409.viewbindingdelegate.viewBinding

class SearchToolbarView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attributeSet, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(ResourceIds4.toolbar_search, this, true)

        // Sets match-parent in both directions when the view is constructed.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    }

    val binding: ToolbarSearchBinding by viewBinding(ToolbarSearchBinding::bind)
}
