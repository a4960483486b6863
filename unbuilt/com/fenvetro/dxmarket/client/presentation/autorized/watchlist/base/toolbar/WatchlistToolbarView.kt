/*
 * Custom constraint layout that inflates the watchlist toolbar layout into itself and exposes a
 * binding over the inflated children.
 */
package com.fenvetro.dxmarket.client.presentation.autorized.watchlist.base.toolbar

import android.content.Context
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import by.kirich1409.viewbindingdelegate.viewBinding
import com.fenvetro.aurora.mobile.android.R
import com.fenvetro.dxmarket.library.databinding.ToolbarWatchlistBinding

class WatchlistToolbarView @JvmOverloads constructor(
    context: Context
) : ConstraintLayout(context) {

    init {
        LayoutInflater.from(context).inflate(R.layout.toolbar_watchlist, this, true)
    }

    /**
     * Declared after init, so the delegate is set up once the inflated children are attached to
     * this view.
     */
    val binding by viewBinding(ToolbarWatchlistBinding::bind)
}
