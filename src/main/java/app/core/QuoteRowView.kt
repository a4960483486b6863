/*
 * Shows a quote's bid and ask prices in a row view, each coloured by its price direction.
 * prepareData digs the QuoteTO out of an order editor response by running a
 * ValidationDetailsCollector over it, which yields the type that bindData casts to. bindQuote then
 * writes each price into its TextView when that view exists.
 */
package app.core

import android.content.Context
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorResponse
import com.fenvetro.mobile.dxplatform.api.editor.OrderValidationDetailsTO
import com.fenvetro.mobile.dxplatform.api.quote.QuoteDirection
import com.fenvetro.mobile.dxplatform.api.quote.QuoteTO

class QuoteRowView(
    context: Context,
    view: View,
    listener: ChartFeatureHost,
) : ViewBinderBase(context, view, listener) {

    /**
     * The constructor parameter is not a property, so this field keeps the view for the lookups in
     * bindQuote.
     */
    private val rootView = view

    override fun bindData(value: Any?) {
        // A null value clears nothing, as bindQuote ignores null; any other non-quote value fails
        // the cast.
        val quoteTO = value as QuoteTO?
        bindQuote(quoteTO)
    }

    override fun prepareData(value: Any?): QuoteTO? {
        // Returns null for anything but an OrderEditorResponse, and also when the collector finds
        // no validation details.
        if (value is OrderEditorResponse) {
            val collector = ValidationDetailsCollector()
            value.accept(collector)
            val validationDetailsTO: OrderValidationDetailsTO? = collector.getValidationDetails()
            if (validationDetailsTO != null) {
                return validationDetailsTO.getQuote()
            }
        }
        return null
    }

    fun formatQuotePrice(price: Long, direction: QuoteDirection): CharSequence {
        // Identity checks against UP and DOWN; every other direction gets the neutral colour.
        val color = if (direction === QuoteDirection.UP) {
            ColorRes.quoteUp
        } else if (direction === QuoteDirection.DOWN) {
            ColorRes.quoteDown
        } else {
            ColorRes.quoteNeutral
        }
        val formattedPrice = formatDecimalOrDash(price)
        return SpannableString(formattedPrice).apply {
            // One span with flags 0 covers the whole text and colours every character of the
            // formatted price.
            setSpan(ForegroundColorSpan(ContextCompat.getColor(context, color)), 0, length, 0)
        }
    }

    fun bindQuote(to: QuoteTO?) {
        // A null quote leaves both TextViews as they were; a missing view skips only its own side.
        if (to != null) {
            val bidValue = rootView.findViewById<TextView?>(AppResourceIds.bid_value)
            val askValue = rootView.findViewById<TextView?>(AppResourceIds.ask_value)
            if (bidValue != null) {
                val price = to.getBid()
                val direction = to.getBidDirection()
                bidValue.text = formatQuotePrice(price, direction)
            }
            if (askValue != null) {
                val price = to.getAsk()
                val direction = to.getAskDirection()
                askValue.text = formatQuotePrice(price, direction)
            }
        }
    }
}
