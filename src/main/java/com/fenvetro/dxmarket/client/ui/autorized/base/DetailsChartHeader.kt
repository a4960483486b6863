/*
 * Renders an instrument header with name, description, bid and ask prices, and either a chart or a
 * placeholder text, all driven by a screen's state stream. setup must be called after
 * construction: it binds the chart view to the presenter, forwards chart events to the presenter's
 * event handler, and pushes each emitted State into update. The CompositeDisposable it returns
 * holds all three subscriptions, so the caller disposes it when the header is no longer shown.
 * update hides the loading spinner and then picks the visible view from the ChartState variant.
 */
package com.fenvetro.dxmarket.client.ui.autorized.base

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible

import app.core.ChartEvents

import com.fenvetro.dxmarket.client.ui.quote.details.ChartView
import com.fenvetro.dxmarket.client.ui.quote.details.DetailsChartViewHolder
import com.fenvetro.aurora.mobile.android.R
import com.fenvetro.mobile.dx.library.pipstextview.PipsText
import com.fenvetro.mobile.dx.library.pipstextview.PipsTextView
import com.fenvetro.mobile.dxplatform.api.order.OrderTO
import com.fenvetro.mobile.dxplatform.api.position.PositionTO
import com.fenvetro.mobile.dxplatform.api.quote.SymbolDetailsResultTO

import io.reactivex.disposables.CompositeDisposable

class DetailsChartHeader @JvmOverloads constructor(
    context: Context,
    attributes: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attributes, defStyleAttr) {

    /**
     * Everything update draws; each emitted instance replaces all four texts and the chart or
     * placeholder visibility.
     */
    data class State(
        val instrumentName: CharSequence,
        val instrumentDescription: CharSequence,
        val askValue: PipsText,
        val bidValue: PipsText,
        val chartState: ChartState,
    )

    /**
     * Placeholder shows the placeholder text in place of the chart, and ChartData shows the chart
     * view.
     */
    sealed class ChartState {
        object Placeholder : ChartState()
        data class ChartData(
            val accounts: List<*>,
            val position: PositionTO?,
            val order: OrderTO?,
            val symbol: SymbolDetailsResultTO
        ) : ChartState()
    }

    private val instrumentNameView: TextView
    private var instrumentDescriptionView: TextView
    private var chartView: ChartView
    private var askValueView: PipsTextView
    private var bidValueView: PipsTextView
    private var placeholderView: TextView
    private var loadingProgress: ProgressBar
    private var chartContainer: View
    private var headerDivider: View
    private var footerDivider: View

    /**
     * Inflating with attachToRoot true makes the layout's children children of this header, so
     * findViewById on this view finds them.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.details_chart_header, this, true)
        instrumentNameView = findViewById(R.id.instrument_name_text)
        instrumentDescriptionView = findViewById(R.id.instrument_description_text)
        chartView = findViewById(R.id.chart_view)
        askValueView = findViewById(R.id.ask_value_text)
        bidValueView = findViewById(R.id.bid_value_text)
        placeholderView = findViewById(R.id.placeholder_text)
        loadingProgress = findViewById(R.id.loading_progress)
        chartContainer = findViewById(R.id.chart_container)
        headerDivider = findViewById(R.id.header_divider)
        footerDivider = findViewById(R.id.footer_divider)
    }

    fun setup(exchange: AuthorizedScreen<State>): CompositeDisposable {
        val compositeDisposable = CompositeDisposable()

        // Every subscription is collected into the returned composite so the caller can dispose them together.
        compositeDisposable.add(DetailsChartViewHolder(chartView).bind(exchange.presenter))

        // Each chart event goes through onChartEvent to the presenter's handler.
        compositeDisposable.add(exchange.presenter.chartEvents().subscribe { onChartEvent(exchange, it) })
        compositeDisposable.add(exchange.state.subscribe(::update))

        return compositeDisposable
    }

    fun update(state: State) {
        // Every state hides the spinner and nothing here shows it again, so it can be visible only
        // before the first state arrives.
        with(loadingProgress) {
            visibility = View.GONE
        }

        // Only the variant is checked; update does not read ChartData's fields.
        when (state.chartState) {
            is ChartState.Placeholder -> {
                placeholderView.isVisible = true
                chartView.isVisible = false
            }
            is ChartState.ChartData -> {
                placeholderView.isGone = true
                chartView.isVisible = true
            }
        }

        instrumentNameView.text = state.instrumentName
        instrumentDescriptionView.text = state.instrumentDescription
        bidValueView.pipsText = state.bidValue
        askValueView.pipsText = state.askValue
    }

    companion object {

        /**
         * The event's components are passed in the order first, third, second, so the handler's
         * second parameter receives the event's third component.
         */
        private fun onChartEvent(exchange: AuthorizedScreen<State>, e: ChartEvents.Event) {
            exchange.presenter.eventHandler().handle(e.first, e.third, e.second)
        }
    }
}
