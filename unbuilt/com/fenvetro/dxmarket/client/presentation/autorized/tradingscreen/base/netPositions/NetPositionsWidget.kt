/*
 * An expandable widget that shows one instrument's net position: a header with its totals and a
 * list of the individual positions beneath it. All data and actions go through the
 * NetPositionsWidgetExchange. On start the widget subscribes to the exchange's netPositions stream
 * and renders each emitted NetPosition on the main thread. Row taps and close taps go from the
 * adapter back to the exchange. Expanding or collapsing the widget also calls the exchange's
 * collapseAll.
 */
package com.fenvetro.dxmarket.client.presentation.autorized.tradingscreen.base.netPositions

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import by.kirich1409.viewbindingdelegate.viewBinding
import com.fenvetro.aurora.mobile.android.repos.account.model.CashType
import com.fenvetro.dxmarket.client.common.extensions.rx.disposeOnStop
import com.fenvetro.dxmarket.client.presentation.autorized.portfolio.base.view.IconState
import com.fenvetro.dxmarket.client.presentation.autorized.tradingscreen.base.ExpandableWidget
import q.AmountFormatter
import q.AndroidSchedulers
import app.core.LayoutIds
import q.NetPositionsWidgetExchange
import q.PositionFormatter
import q.PositionItem
import app.core.StringRes
import q.WidgetNetPositionsFragmentBinding
import q.setVisible

internal class NetPositionsWidget(
    private val exchange: NetPositionsWidgetExchange
) : ExpandableWidget(
    LayoutIds.widget_net_positions_fragment,
    exchange.expandCollapseExchange
) {

    private val binding by viewBinding(WidgetNetPositionsFragmentBinding::bind)
    /**
     * The adapter is created once with the widget and attached to the list in onViewCreated.
     */
    private val positionsAdapter = NetPositionDetailsAdapter(exchange::showPositionDetails, exchange::closePosition)

    override fun onCollapse() {
        super.onCollapse()
        exchange.collapseAll()
    }

    override fun onExpand() {
        super.onExpand()
        exchange.collapseAll()
    }

    private fun update(data: NetPosition) {
        with(binding) {
            // The whole widget is hidden when the NetPosition reports itself empty, yet the header
            // and list are still updated so they hold current data.
            root.isVisible = !data.isEmpty()
            updateDetails(data)
            updatePositions(data.positions)
        }
    }

    private fun updatePositions(positions: List<PositionItem>) {
        positionsAdapter.submitItems(positions)
    }

    private fun updateDetails(data: NetPosition) {
        with(binding) {
            // Cash accounts show only a fixed, non-clickable cash header with a label string.
            // Every other cash type shows the clickable header with title, subtitle, amount and
            // side icon.
            if (exchange.cashType == CashType.CASH) {
                header.isVisible = false
                cashHeader.isVisible = true

                cashHeaderText.text = getString(StringRes.common_cash_trades_label)

                cashHeader.isClickable = false
            } else {
                cashHeader.isVisible = false
                header.isVisible = true
                header.isClickable = true

                headerTitle.text = data.title
                headerSubtitle.text = data.subtitle
                PositionFormatter.sideColor(data.side)
                PositionFormatter.plColor(data.pl)
                amountText.text = AmountFormatter.format(data.amount)
                positionSideIcon.setVisible(data.iconState != IconState.None)
                PositionFormatter.iconRes(data.iconState)?.let {
                    positionSideIcon.setImageResource(it)
                }
            }
        }
    }

    /**
     * The subscription starts in onStart and is disposed when the view lifecycle stops, so updates
     * arrive only between start and stop. Observing on the main thread is required because update
     * writes to views.
     */
    override fun onStart() {
        super.onStart()
        exchange.netPositions
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                update(it)
            }
            .disposeOnStop(viewLifecycleOwner.lifecycle)
    }

    /**
     * The expand button, header and body are handed to the base class before its onViewCreated
     * runs, so they are already set when it does.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setExpandCollapseButton(binding.expandCollapseBtn)
        setWidgetHeader(binding.header)
        setWidgetBody(binding.body)
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            positionsList.adapter = positionsAdapter
            // With no item animator, each resubmitted list redraws its rows without animating the
            // changes.
            positionsList.itemAnimator = null
        }
    }
}
