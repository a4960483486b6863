/*
 * Shows a net position's size and open P/L in two text views. prepareData takes the second element
 * of an ObjectPair when it is an AggregatedPositionTO, and bindData writes both values as display
 * strings.
 */
package app.core

import android.content.Context
import android.view.View
import android.widget.TextView
import com.fenvetro.aurora.mobile.android.R
import com.fenvetro.mobile.dxplatform.api.position.AggregatedPositionTO

/**
 * A net position's totals above its actions: its net size and open P/L.
 */
class PositionActionsViewHolder(context: Context, view: View, host: ChartFeatureHost) :
    ViewBinderBase(context, view, host) {

    private val sizeView: TextView = view.findViewById(R.id.positionSize)
    private val openPlView: TextView = view.findViewById(R.id.positionOpenPl)

    /**
     * Returns null for any other input, including null, a non-pair, or a pair whose second element
     * is another type.
     */
    override fun prepareData(data: Any?): Any? = (data as? ObjectPair)?.second as? AggregatedPositionTO

    override fun bindData(data: Any?) {
        val position = data as AggregatedPositionTO
        // Size and open P/L both pass through fromLong before display, so the position holds them
        // as longs.
        sizeView.text = fromLong(position.size).toDisplayString()
        openPlView.text = fromLong(position.fpl).toDisplayString()
    }
}
