/*
 * Shows the chart screen and connects it to a ChartExchange. onCreateView inflates the binding,
 * and onViewCreated wires the four toolbar buttons to the exchange's click callbacks. Both the
 * binding and the view holder are dropped in onDestroyView. Between onStart and onStop three
 * streams are observed: configuration refreshes the toolbar, portfolio lists go to the chart
 * controller, and messages go to the notifier.
 */
package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.chart

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.core.ChartBinding
import com.fenvetro.aurora.mobile.android.R
import app.core.bindTo
import com.fenvetro.aurora.mobile.android.presentation.notification.Notifier
import com.fenvetro.aurora.mobile.android.presentation.utils.containers.StringContainer
import com.fenvetro.dxmarket.client.ui.generic.BaseFragment
import com.fenvetro.dxmarket.client.ui.quote.details.ChartViewHolder
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class ChartFragment(private val chartExchange: ChartExchange) : BaseFragment(R.layout.dx_fragment_chart_view) {
    /**
     * Must be assigned before the first message arrives, or showMessage throws on the
     * uninitialized lateinit.
     */
    lateinit var notifier: Notifier
    private var binding: ChartBinding? = null

    private var viewHolder: ChartViewHolder? = null
    private var configurationSubscription: Disposable? = null
    private var portfolioSubscription: Disposable? = null
    private var messagesSubscription: Disposable? = null

    /**
     * Throws NullPointerException outside the span between onCreateView and onDestroyView.
     */
    private fun requireBinding(): ChartBinding = binding!!

    private fun update(chartConfigurationState: ChartExchange.ChartConfigurationState) {
        // Each emission overwrites the period text and both icons.
        requireBinding().apply {
            periodText.text = chartConfigurationState.period
            portfolioIcon.setImageResource(chartConfigurationState.portfolio)
            chartTypeIcon.setImageResource(chartConfigurationState.chartType)
        }
    }

    private fun showMessage(container: StringContainer) {
        val message = container.text(requireContext()).toString()
        // The resolved text is used both as the title and as the description
        notifier.info(message, details = message)
    }

    private fun submitPortfolio(portfolioData: ChartExchange.PortfolioDataState) {
        // The controller is fetched again on every emission, and the lists go in as accounts,
        // positions, orders.
        chartExchange.getChartController().updateLists(portfolioData.accounts, portfolioData.positions, portfolioData.orders)
    }

    /**
     * Takes a View only so it fits setOnClickListener as a method reference; the same holds for
     * the three handlers below.
     */
    private fun handlePeriodClick(v: View) {
        chartExchange.onPeriodClick()
    }

    private fun handlePortfolioClick(v: View) {
        chartExchange.onPortfolioClick()
    }

    private fun handleChartTypeClick(v: View) {
        chartExchange.onChartTypeClick()
    }

    private fun handleSettingsClick(v: View) {
        chartExchange.onSettingsClick()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = ChartBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so these references are cleared to let the old view
        // hierarchy go.
        viewHolder = null
        binding = null
    }

    override fun onStart() {
        super.onStart()
        // viewHolder is set in onViewCreated, which runs before onStart, so it is normally
        // non-null here. The result of bind is handed to bindTo with the view lifecycle.
        viewHolder?.bind(chartExchange)?.bindTo(viewLifecycleOwner.lifecycle)
        // Each stream is observed on the main thread because its handler touches views, and is
        // disposed in onStop.
        configurationSubscription = chartExchange.getChartConfiguration()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::update)
        portfolioSubscription = chartExchange.getPortfolioData()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::submitPortfolio)
        messagesSubscription = chartExchange.getMessages()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showMessage)
    }

    override fun onStop() {
        configurationSubscription?.dispose()
        portfolioSubscription?.dispose()
        messagesSubscription?.dispose()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The holder wraps the same root that the binding inflated.
        viewHolder = ChartViewHolder(requireBinding().root)
        requireBinding().apply {
            periodButton.setOnClickListener(this@ChartFragment::handlePeriodClick)
            portfolioButton.setOnClickListener(this@ChartFragment::handlePortfolioClick)
            chartTypeButton.setOnClickListener(this@ChartFragment::handleChartTypeClick)
            settingsButton.setOnClickListener(this@ChartFragment::handleSettingsClick)
        }
    }
}
