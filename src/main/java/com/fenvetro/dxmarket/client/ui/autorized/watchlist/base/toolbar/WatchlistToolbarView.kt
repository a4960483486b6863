/*
 * Custom toolbar view that inflates its layout directly into itself and fills its parent. Callers
 * reach the child views through the public binding, which is bound to this view when first used.
 */
package com.fenvetro.dxmarket.client.ui.autorized.watchlist.base.toolbar

import android.content.Context
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import by.kirich1409.viewbindingdelegate.viewBinding
import com.fenvetro.aurora.mobile.android.R
import app.core.ToolbarWatchlistBinding

class WatchlistToolbarView(context: Context) : ConstraintLayout(context) {

    init {
        LayoutInflater.from(context).inflate(R.layout.toolbar_watchlist, this, true)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    }

    val binding by viewBinding(ToolbarWatchlistBinding::bind)
}
