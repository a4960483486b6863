/*
 * Inflates the search toolbar layout into this horizontal container and exposes its child views
 * through a view binding.
 */
package com.fenvetro.dxmarket.client.presentation.common.generic.toolbar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import by.kirich1409.viewbindingdelegate.viewBinding
import com.fenvetro.aurora.mobile.android.R
import com.fenvetro.dxmarket.library.databinding.ToolbarSearchBinding

class SearchToolbarView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.toolbar_search, this, true)
    }

    /**
     * The binding is looked up from the children that the init block attached, so it can only be
     * used after construction.
     */
    val binding: ToolbarSearchBinding by viewBinding(ToolbarSearchBinding::bind)
}
