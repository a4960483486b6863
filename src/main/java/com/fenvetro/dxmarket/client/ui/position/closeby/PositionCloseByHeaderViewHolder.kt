/*
 * Shows the close-by target position in a single text line built from a string resource with its
 * code, size and price as format arguments.
 */
package com.fenvetro.dxmarket.client.ui.position.closeby

import android.content.Context
import android.view.View
import android.widget.TextView
import app.core.ChartFeatureHost
import app.core.ViewBinderBase
import app.core.fromLong
import app.core.toDisplayString
import com.fenvetro.aurora.mobile.android.R
import com.fenvetro.mobile.dxplatform.api.position.closeby.PositionCloseByResponseTO

/**
 * The close-by screen's header: the position being closed (its code, signed size and price).
 */
class PositionCloseByHeaderViewHolder(context: Context, view: View, host: ChartFeatureHost) :
    ViewBinderBase(context, view, host) {

    private val targetView: TextView = view.findViewById(R.id.position_close_by_target)

    /**
     * Any data that is not a close-by response becomes null here.
     */
    override fun prepareData(data: Any?): Any? = data as? PositionCloseByResponseTO

    /**
     * The cast is unchecked, so data must be a PositionCloseByResponseTO; size and price arrive as
     * longs and go through fromLong before formatting.
     */
    override fun bindData(data: Any?) {
        val target = (data as PositionCloseByResponseTO).targetPosition
        targetView.text = context.getString(
            R.string.position_close_by_target,
            target.code,
            fromLong(target.size).toDisplayString(),
            fromLong(target.price).toDisplayString()
        )
    }
}
