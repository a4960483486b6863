/*
 * Inflates a fixed toolbar layout into itself at construction and exposes the child views through
 * a binding property that is resolved on first access.
 */
package com.fenvetro.dxmarket.client.ui.autorized.watchlist.instrument.edit.toolbar

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import app.core.LayoutIds
import app.core.ToolbarEditWatchlistNameBinding
import by.kirich1409.viewbindingdelegate.viewBinding

class EditWatchlistNameToolbarView @JvmOverloads constructor(
    context: Context
) : ConstraintLayout(context) {

    init {
        inflate(context, LayoutIds.toolbar_edit_watchlist_name, this)
        // Match-parent params are set on the view itself, so a plain addView without params keeps
        // them and the toolbar fills its parent.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    }

    val binding: ToolbarEditWatchlistNameBinding by viewBinding(ToolbarEditWatchlistNameBinding::bind)
}
