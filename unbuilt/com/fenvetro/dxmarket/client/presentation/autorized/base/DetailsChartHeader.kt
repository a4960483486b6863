/*
 * Renders an instrument header with its name, description, ask and bid prices, and either a mini
 * chart or an unavailable message. The child views are looked up once, right after the layout is
 * inflated. setup subscribes update to the exchange's content stream and returns the handle to the
 * caller, and every State delivered afterwards redraws the whole header.
 */
package com.fenvetro.dxmarket.client.presentation.autorized.base

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import com.fenvetro.dxmarket.client.presentation.quote.minichart.MiniChartView
import com.fenvetro.mobile.dx.library.pipstextview.PipsText
import com.fenvetro.mobile.dx.library.pipstextview.PipsTextView
import com.fenvetro.mobile.dxplatform.api.chart.ChartTO
import com.fenvetro.mobile.dxplatform.api.quote.QuoteTO
import app.core.LayoutIds
import app.core.NavigationIds
import q.SubscriptionHandle

@StabilityInferred(parameters = 0)
internal class DetailsChartHeader @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defaultStyle: Int = 0
) : ConstraintLayout(context, attributeSet, defaultStyle) {
    /**
     * Complete snapshot for one redraw; update applies every field, so nothing from an earlier
     * state survives except chart data while the chart is unavailable.
     */
    data class State(
        val instrumentName: CharSequence,
        val instrumentDescription: CharSequence,
        val askValue: PipsText,
        val bidValue: PipsText,
        val chartState: ChartState
    )

    /**
     * UnavailableChart carries no data; ChartData carries the quote and chart that are handed
     * straight to the mini chart.
     */
    sealed class ChartState {
        object UnavailableChart : ChartState()
        data class ChartData(val quote: QuoteTO, val chart: ChartTO) : ChartState()
    }

    private val titleView: TextView
    private val subtitleView: TextView
    private val chartView: MiniChartView
    private val askView: PipsTextView
    private val bidView: PipsTextView
    private val unavailableView: TextView
    private val progressBar: ProgressBar
    private val topDivider: View
    private val bottomDivider: View
    private val footerView: View

    init {
        LayoutInflater.from(context)
            .inflate(LayoutIds.detailsChartHeader, this, true).also {
                titleView = it.findViewById(NavigationIds.titleView)
                subtitleView = it.findViewById(NavigationIds.subtitleView)
                chartView = it.findViewById(NavigationIds.chartView)
                askView = it.findViewById(NavigationIds.askView)
                bidView = it.findViewById(NavigationIds.bidView)
                unavailableView = it.findViewById(NavigationIds.unavailableView)
                progressBar = it.findViewById(NavigationIds.progressBar)
                topDivider = it.findViewById(NavigationIds.topDivider)
                bottomDivider = it.findViewById(NavigationIds.bottomDivider)
                footerView = it.findViewById(NavigationIds.footerView)
            }
    }

    /**
     * Passing update as a bound reference makes each emitted State call it on this view; the
     * returned handle is not kept here, so the caller owns the subscription.
     */
    fun setup(exchange: DetailsChartExchange): SubscriptionHandle {
        return exchange.contentState.subscribe(::update)
    }

    fun update(state: State) {
        // The progress bar is only ever hidden in this class, never shown again, so it disappears
        // once the first state arrives.
        progressBar.visibility = View.GONE
        when (val chartState = state.chartState) {
            is ChartState.ChartData -> {
                // Both branches set the visibility of the chart and of the message, so switching
                // between the cases never leaves both shown.
                unavailableView.visibility = View.GONE
                chartView.visibility = View.VISIBLE
                chartView.update(chartState.quote, chartState.chart)
            }
            is ChartState.UnavailableChart -> {
                unavailableView.visibility = View.VISIBLE
                // The chart is hidden but not cleared, so it still holds the last data given to it
                // while it is unavailable.
                chartView.visibility = View.GONE
            }
        }
        titleView.text = state.instrumentName
        subtitleView.text = state.instrumentDescription
        bidView.setPipsText(state.bidValue)
        askView.setPipsText(state.askValue)
    }

}
