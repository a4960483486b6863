/*
 * Shows the bid and ask of a single quote response as one line from a string resource.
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
import com.fenvetro.mobile.dxplatform.api.quote.SingleQuoteResponseTO

/**
 * The market the close-by would happen at: the instrument's current bid and ask (the close-by
 * quote feed's updates).
 */
class PositionCloseByStateViewHolder(context: Context, view: View, host: ChartFeatureHost) :
    ViewBinderBase(context, view, host) {

    private val quoteView: TextView = view.findViewById(R.id.position_close_by_quote)

    /**
     * Data of any other type gives null.
     */
    override fun prepareData(data: Any?): Any? = data as? SingleQuoteResponseTO

    /**
     * The cast is unchecked, so data must be a SingleQuoteResponseTO; bid and ask are longs turned
     * into decimals by fromLong, with bid as the first format argument and ask as the second.
     */
    override fun bindData(data: Any?) {
        val quote = (data as SingleQuoteResponseTO).quote
        quoteView.text = context.getString(
            R.string.position_close_by_quote,
            fromLong(quote.bid).toDisplayString(),
            fromLong(quote.ask).toDisplayString()
        )
    }
}
