/*
 * Binds a net position's symbol and name into two text views, which are looked up once at
 * construction.
 */
package app.core

import android.content.Context
import android.view.View
import android.widget.TextView
import com.fenvetro.aurora.mobile.android.R
import com.fenvetro.mobile.dxplatform.api.position.AggregatedPositionTO

/**
 * The header of a net position's screen: the instrument's symbol and name.
 */
class QuoteSummaryViewHolder(context: Context, view: View, host: ChartFeatureHost) :
    ViewBinderBase(context, view, host) {

    private val symbolView: TextView = view.findViewById(R.id.instrument_name_text)
    private val nameView: TextView = view.findViewById(R.id.instrument_description_text)

    /**
     * Unwraps the second element of an ObjectPair only when it is an AggregatedPositionTO. Any
     * other input, including null, yields null.
     */
    override fun prepareData(data: Any?): Any? = (data as? ObjectPair)?.second as? AggregatedPositionTO

    override fun bindData(data: Any?) {
        // This cast is unchecked, so bindData throws if it receives null or a non-position value.
        val position = data as AggregatedPositionTO
        symbolView.text = position.instrument.symbol
        // A null instrument name is shown as an empty string.
        nameView.text = position.instrument.name ?: ""
    }
}
