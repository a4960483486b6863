/*
 * Shows a QuoteTO in a row view. The bid and ask price views, description, not-available label,
 * progress bar and the content, chart and price containers are looked up once in init. showQuote
 * fills the prices and description, hides the progress bar, shows the content and then switches
 * between the price views and the not-available label depending on whether the quote is the
 * DEFAULT placeholder. extractQuote pulls a quote out of mini-chart or symbol-details responses
 * for the base binder.
 */
package app.core

import android.content.Context
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.fenvetro.dxmarket.client.util.PriceType
import com.fenvetro.mobile.dx.library.pipstextview.PipsTextView
import com.fenvetro.mobile.dxplatform.api.quote.MiniChartResponseTO
import com.fenvetro.mobile.dxplatform.api.quote.MiniChartTO
import com.fenvetro.mobile.dxplatform.api.quote.QuoteTO
import com.fenvetro.mobile.dxplatform.api.quote.SymbolDetailsResultTO

open class QuoteViewHolderBase(context: Context, view: View, listener: ChartFeatureHost) : ViewBinderBase<QuoteTO>(context, view, listener) {
    private val bidTextView: PipsTextView
    private val askTextView: PipsTextView
    private val instrumentDescriptionTextView: TextView
    private val notAvailableTextView: TextView

    private val progressBar: ProgressBar
    private val content: View
    private val miniChart: View
    private val bidData: View
    private val askData: View

    init {
        bidTextView = (view.findViewById(R.id.bid))
        askTextView = (view.findViewById(R.id.ask))
        notAvailableTextView = (view.findViewById(R.id.not_available))
        instrumentDescriptionTextView = (view.findViewById(R.id.instrument_description))
        progressBar = (view.findViewById(R.id.progress))
        content = (view.findViewById(R.id.content))
        bidData = (view.findViewById(R.id.bid_data))
        askData = (view.findViewById(R.id.ask_data))
        miniChart = (view.findViewById(R.id.minichart))
    }

    override fun bind(data: Any?) {
        // The cast accepts null, which showQuote then ignores; a non-null value of another type
        // throws ClassCastException.
        showQuote(data as QuoteTO?)
    }

    override fun extractQuote(data: Any?): QuoteTO? {
        var quote: QuoteTO?
        if (data is MiniChartResponseTO) {
            val miniChartResponse = data
            // An empty chart list maps to QuoteTO.DEFAULT, which showQuote shows as not available.
            // Otherwise the first chart's quote is used, and any further charts are ignored.
            quote = (if (miniChartResponse.miniCharts.size > 0) (miniChartResponse.miniCharts[0] as MiniChartTO).quote else QuoteTO.DEFAULT)
        } else if (data is SymbolDetailsResultTO) {
            quote = data.quote
        } else {
            // Any other data type gives null, so nothing is shown for it.
            quote = null
        }
        return quote
    }

    open fun showQuote(quote: QuoteTO?) {
        // With a null quote, every view keeps its previous state, including a progress bar that is
        // still spinning.
        if (quote != null) {
            QuotePriceBinder.bind(bidTextView, quote, PriceType.BID)
            QuotePriceBinder.bind(askTextView, quote, PriceType.ASK)
            instrumentDescriptionTextView.text = quote.instrument.presentationKey
            ViewUtils.hideProgress(progressBar)
            ViewUtils.showContent(content)

            // The check uses equality with DEFAULT. For example, an empty mini-chart response
            // yields DEFAULT: the not-available label is shown and the bid, ask, chart and
            // description views are hidden, even though their text was set above.
            val quoteIsAvailable = QuoteTO.DEFAULT !=quote
            ViewUtils.setVisible(notAvailableTextView, !quoteIsAvailable)
            ViewUtils.setVisible(askData, quoteIsAvailable)
            ViewUtils.setVisible(bidData, quoteIsAvailable)
            ViewUtils.setVisible(miniChart, quoteIsAvailable)
            ViewUtils.setVisible(instrumentDescriptionTextView, quoteIsAvailable)
        }
    }
}
