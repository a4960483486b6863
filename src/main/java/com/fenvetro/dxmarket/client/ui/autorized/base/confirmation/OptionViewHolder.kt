/*
 * Base option row that looks up the optionText view once and styles its selection on every bind.
 */
package com.fenvetro.dxmarket.client.ui.autorized.base.confirmation

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.core.AppResourceIds
import app.core.ViewUtils

abstract class OptionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    protected val titleView: View

    init {
        // Looked up once per holder, so binds never search the view tree again.
        titleView = itemView.findViewById(AppResourceIds.optionText)
    }

    open fun bind(item: OptionItem) {
        ViewUtils.applySelection(titleView, item.selected)
    }

    /**
     * selected is open, so subclasses may compute it rather than store it.
     */
    abstract class OptionItem(open val selected: Boolean)
}
