/*
 * A ConstraintLayout that inflates the edit-name toolbar layout into itself and exposes its view
 * binding.
 */
package com.fenvetro.dxmarket.client.presentation.autorized.watchlist.instrument.edit.toolbar

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import by.kirich1409.viewbindingdelegate.internal.emptyVbCallback
import q.EditModeViewBinding
import app.core.LayoutIds
import q.LazyViewBinding
import q.ToolbarEditWatchlistNameBinding

class EditWatchlistNameToolbarView(context: Context) : ConstraintLayout(context) {
    init {
        // The layout is inflated with this view as the parent.
        inflate(context, LayoutIds.toolbar_edit_watchlist_name, this)
    }

    // Bound eagerly in the layout editor, lazily at runtime
    val binding: ToolbarEditWatchlistNameBinding by
        if (isInEditMode) {
            // bind(this) runs after the init block, because initializers run in declaration order,
            // so the inflated children already exist.
            val root = ToolbarEditWatchlistNameBinding.bind(this)
            EditModeViewBinding(root)
        } else {
            LazyViewBinding(emptyVbCallback(), ToolbarEditWatchlistNameBinding::bind)
        }
}
