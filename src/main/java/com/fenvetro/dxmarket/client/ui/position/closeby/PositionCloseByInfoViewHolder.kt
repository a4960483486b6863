/*
 * Fills a candidate row from a PositionTO each time bindData runs. The selection is read from
 * positionDetails at bind time and not stored, so the check mark follows a new choice only when
 * the row is bound again.
 */
package com.fenvetro.dxmarket.client.ui.position.closeby

import android.content.Context
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import app.core.ChartFeatureHost
import app.core.PositionDetailsState
import app.core.ValueProvider
import app.core.ViewBinderBase
import app.core.fromLong
import app.core.toDisplayString
import com.fenvetro.aurora.mobile.android.R
import com.fenvetro.mobile.dxplatform.api.position.PositionTO

/**
 * One position the target can be closed by (a row of the close-by list): its code, signed size,
 * price and open P/L, checked while it is the one chosen (the details state's note).
 */
class PositionCloseByInfoViewHolder(
    context: Context,
    view: View,
    host: ChartFeatureHost,
    private val positionDetails: ValueProvider?,
    private val accountModel: ValueProvider?,
) : ViewBinderBase(context, view, host) {

    /**
     * Every view is nullable and written through ?., so a layout without one of these ids leaves
     * that field out.
     */
    private val selectedView: RadioButton? = view.findViewById(R.id.position_close_by_selected)
    private val codeView: TextView? = view.findViewById(R.id.positionCode)
    private val sizeView: TextView? = view.findViewById(R.id.positionSize)
    private val priceView: TextView? = view.findViewById(R.id.positionAveragePrice)
    private val openPlView: TextView? = view.findViewById(R.id.positionOpenPl)

    override fun prepareData(data: Any?): Any? = data as? PositionTO

    override fun bindData(data: Any?) {
        val position = data as PositionTO
        // Null when positionDetails or its value is null, and then the button is unchecked unless
        // the code is null as well; a value of another type throws ClassCastException.
        val details = positionDetails?.value as PositionDetailsState?
        selectedView?.isChecked = details?.getNote() == position.code
        codeView?.text = position.code
        sizeView?.text = fromLong(position.size).toDisplayString()
        priceView?.text = fromLong(position.price).toDisplayString()
        // fpl is the open P/L, converted from its long form like size and price.
        openPlView?.text = fromLong(position.fpl).toDisplayString()
    }
}
