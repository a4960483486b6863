/*
 * Shows the chart screen and keeps its toolbar in step with a ChartExchange. A ChartViewHolder is
 * bound to the exchange. The exchange's state, portfolio and messages streams feed the view.
 * Clicks on the toolbar go back to the exchange as plain calls. Each subscription, and the
 * holder's setup result, is tied to the view lifecycle owner rather than the fragment, so
 * everything is wired again in onViewCreated whenever a new view is created.
 */
package com.fenvetro.dxmarket.client.presentation.autorized.tradingscreen.base.chart

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.fenvetro.dxmarket.client.common.extensions.rx.disposeOnDestroyWithOwner
import com.fenvetro.dxmarket.client.presentation.quote.details.ChartViewHolder
import q.ChartBinding
import q.J4
import app.core.LayoutIds
import q.MessageContent
import q.showMessage

class ChartFragment(
    private val ex: ChartExchange
) : Fragment(LayoutIds.chart) {

    /**
     * Binds to the fragment's view, so it is only read from onViewCreated onwards.
     */
    private val binding: ChartBinding by viewBinding(ChartBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        ChartViewHolder(binding.root).setup(ex).disposeOnDestroyWithOwner(viewLifecycleOwner)
        ex.state
            .observeOn(J4.a())
            .subscribe(::update)
            .disposeOnDestroyWithOwner(viewLifecycleOwner)
        // Each portfolio emission redraws the chart for its id over the range from..to.
        ex.portfolio
            .observeOn(J4.a())
            .subscribe { ex.chartController.updateChart(it.id, it.from, it.to) }
            .disposeOnDestroyWithOwner(viewLifecycleOwner)

        // Each message is wrapped in MessageContent before it is shown.
        ex.messages
            .observeOn(J4.a())
            .subscribe { showMessage(MessageContent(it)) }
            .disposeOnDestroyWithOwner(viewLifecycleOwner)
        // The four buttons only forward to the exchange, which decides what to open.
        binding.run {
            chartPeriod.setOnClickListener {
                ex.showPeriodSelector()
            }
            indicators.setOnClickListener {
                ex.showIndicators()
            }
            settings.setOnClickListener {
                ex.showSettings()
            }
            chartType.setOnClickListener {
                ex.showChartTypeSelector()
            }
        }
    }

    /**
     * The period goes straight into the label as text, while type and settings are used as
     * drawable resource ids; the indicators icon takes its image from settings.
     */
    private fun update(chartConfigurationState: ChartExchange.ChartConfigurationState) {
        binding.run {
            chartPeriodText.text = chartConfigurationState.period
            chartTypeIcon.setImageResource(chartConfigurationState.type)
            indicatorsIcon.setImageResource(chartConfigurationState.settings)
        }
    }
}
