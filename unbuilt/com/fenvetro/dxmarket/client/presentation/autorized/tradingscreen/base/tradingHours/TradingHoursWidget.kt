/*
 * Hosts the trading-hours list inside an expandable widget and redraws it from the exchange's
 * state. On each start it hands update to exchange.state. Each state rebuilds the layout manager
 * and decorations for its orientation, sets visibility and submits mapped rows to the adapter.
 * Expanding and collapsing both report through the exchange.
 */
package com.fenvetro.dxmarket.client.presentation.autorized.tradingscreen.base.tradingHours

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.fenvetro.dxmarket.client.common.extensions.rx.disposeOnStop
import com.fenvetro.dxmarket.client.presentation.autorized.tradingscreen.base.ExpandableWidget
import com.fenvetro.dxmarket.library.databinding.WidgetTradingHoursFragmentBinding
import q.DimensionUtils
import app.core.LayoutIds
import q.OffsetItemDecoration
import q.Orientation
import q.OrientationMapper
import q.SpaceItemDecoration

class TradingHoursWidget(
    private val exchange: TradingHoursWidgetExchange,
) : ExpandableWidget(LayoutIds.widget_trading_hours_fragment, exchange.expandCollapse) {

    private val binding by viewBinding(WidgetTradingHoursFragmentBinding::bind)

    private val adapter = TradingHoursAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setExpandCollapseButton(binding.expandCollapseBtn)
        setWidgetHeader(binding.header)
        setWidgetBody(binding.body)

        super.onViewCreated(view, savedInstanceState)

        binding.items.adapter = adapter
    }

    private fun dpToPx3(dp: Int): Int = DimensionUtils.dpToPx(dp, resources)

    private fun clearItemDecorations(recycler: RecyclerView) {
        // Removing index 0 until none remain clears every decoration, so repeated updates never
        // stack spacing on top of spacing.
        while (recycler.itemDecorationCount > 0) {
            recycler.removeItemDecorationAt(0)
        }
    }

    private fun applyItemDecorations(recycler: RecyclerView, orientation: Orientation) {
        clearItemDecorations(recycler)

        when (orientation) {
            Orientation.Vertical -> {
                recycler.addItemDecoration(SpaceItemDecoration(bottom = dpToPx3(32)))
            }

            Orientation.Horizontal -> {
                recycler.addItemDecoration(
                    OffsetItemDecoration(dpToPx3(14), 0, dpToPx3(4))
                )
            }
        }
    }

    /**
     * Pairs each schedule with the state's single orientation, so all rows in one submission share
     * one layout.
     */
    private fun TradingHoursWidgetExchange.State.mapItems() = this.items.map {
        TradingHoursAdapter.Item(it, this.orientation)
    }

    private fun update(state: TradingHoursWidgetExchange.State) = with(binding) {
        // A new layout manager is set on every state because the orientation may differ from the
        // last one; the false keeps rows in normal order.
        items.layoutManager =
            LinearLayoutManager(
                requireContext(),
                OrientationMapper.toLayoutOrientation(state.orientation),
                false
            )

        applyItemDecorations(items, state.orientation)
        // GONE rather than INVISIBLE, so a hidden widget takes no space in its parent.
        root.visibility = if (state.isHidden) View.GONE else View.VISIBLE
        adapter.submitItems(state.mapItems())
    }

    override fun onStart() {
        super.onStart()
        // Subscribed anew on every start, with the result given to disposeOnStop against the view
        // lifecycle rather than the fragment's own.
        exchange.state.X(::update).disposeOnStop(viewLifecycleOwner.lifecycle)
    }

    override fun onCollapse() {
        super.onCollapse()
        // Collapse and expand both send the same event, so nothing here tells the two apart.
        exchange.dispatchExpandEvent()
    }

    override fun onExpand() {
        super.onExpand()
        exchange.dispatchExpandEvent()
    }
}
