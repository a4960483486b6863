/*
 * Shows the net position for one instrument as an expandable widget, with a header summary and a
 * list of the individual positions underneath. Data arrives from exchange.netPositions. onStart
 * subscribes on the main thread, each value goes through update to bindData for the header and to
 * the adapter for the rows, and onStop disposes the subscription. The binding and adapter live
 * from onCreateView/onViewCreated until onDestroyView, and row taps and close clicks are forwarded
 * to the exchange. Header, body and expand button are handed to ExpandableWidget, whose expand and
 * collapse hooks also call into the exchange.
 */
package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.netPositions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.core.LayoutResources
import app.core.NetPositionsWidgetBinding
import app.core.NetPositionsWidgetExchange
import app.core.PositionFormatting
import app.core.PositionListItemState
import app.core.StringResources
import app.core.formatSize
import app.core.setVisible
import com.fenvetro.aurora.mobile.android.repos.account.model.CashType
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.base.view.IconState
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.ExpandableWidget
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class NetPositionsWidget(
    private val exchange: NetPositionsWidgetExchange,
) : ExpandableWidget(LayoutResources.fragment_net_positions_widget, exchange.state) {
    private var _binding: NetPositionsWidgetBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, which is why update runs only
     * between onStart and onStop.
     */
    private val binding get() = _binding!!
    private var adapter: NetPositionDetailsAdapter? = null
    private var subscription: Disposable? = null

    private fun update(data: NetPosition) {
        // An empty net position hides the whole root view, but binding still runs so the content
        // is current when it becomes visible again.
        binding.root.isVisible = !data.isEmpty
        bindData(data)
        setPositions(data.positions)
    }

    private fun setPositions(list: List<PositionListItemState>) {
        adapter?.setItems(list)
    }

    private fun bindData(data: NetPosition) {
        // Cash type is read from the exchange on every update, so a change of selected account
        // takes effect at the next emission. A CASH account replaces the header with a fixed
        // message; any other type shows the instrument summary.
        when (exchange.cashType) {
            CashType.CASH -> {
                with(binding) {
                    cashAccountContainer.isVisible = true
                    cashAccountText.text = getString(StringResources.cashAccountMessage)
                    header.isVisible = false
                    cashAccountContainer.isClickable = false
                }
            }

            else -> {
                with(binding) {
                    header.isVisible = true
                    header.isClickable = true
                    headerTitle.text = data.instrumentName
                    headerSubtitle.text = data.positionsCount
                    PositionFormatting.formatSide(data.positionSide)
                    PositionFormatting.formatOpenPl(data.positionOpenPL)
                    // Size arrives unformatted here and goes through formatSize, while the adapter
                    // rows receive text that is assigned as is.
                    positionSize.text = data.positionSize.formatSize()
                    positionSideIcon.setVisible(data.iconState != IconState.None)
                    PositionFormatting.iconResOf(data.iconState)?.let { iconRes ->
                        positionSideIcon.setImageResource(iconRes)
                    }
                    cashAccountContainer.isVisible = false
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = NetPositionsWidgetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared together with the binding so neither outlives the view; the next
        // onCreateView/onViewCreated builds fresh ones.
        adapter = null
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        // Subscribed in onStart and disposed in onStop; update touches binding, so values must
        // arrive only while the view exists, and on the main thread.
        subscription = exchange.netPositions
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                update(it)
            }
    }

    override fun onStop() {
        // Disposed before super.onStop so no further update can reach the binding once the widget
        // stops.
        subscription?.dispose()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = NetPositionDetailsAdapter(
            onPositionClicked = { item ->
                exchange.showItemDetails(item)
            },
            onPositionCloseClicked = { item ->
                exchange.closeItem(item)
            })
        setExpandCollapseButton(binding.expandCollapseBtn)
        setWidgetHeader(binding.header)
        setWidgetBody(binding.body)
        // The adapter must already exist when it is attached here; setPositions does nothing while
        // it is null.
        binding.positionsList.adapter = adapter
        binding.positionsList.itemAnimator = null //disable item animator
    }

    override fun onCollapse() {
        super.onCollapse()
        // Collapse and expand both call exchange.unsubscribe, which in
        // NetPositionsWidgetExchangeImpl records an InstrumentPositionsSwitchWidget event. The
        // data subscription itself is handled only by onStart and onStop.
        exchange.unsubscribe()
    }

    override fun onExpand() {
        super.onExpand()
        exchange.unsubscribe()
    }
}
