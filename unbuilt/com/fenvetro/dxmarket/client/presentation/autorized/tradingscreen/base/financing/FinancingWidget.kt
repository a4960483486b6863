/*
 * Shows financing entries in a collapsible widget whose list is laid out either horizontally or
 * vertically. Each state that X hands to its lambda goes to update. update shows the matching view
 * group, resets the list's margins, layout manager and item decorations for the state's
 * orientation, and then passes the entries to FinancingWidgetAdapter. Expanding or collapsing the
 * widget asks the exchange to refresh.
 */
package com.fenvetro.dxmarket.client.presentation.autorized.tradingscreen.base.financing

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.fenvetro.dxmarket.client.common.extensions.rx.bindToLifecycle
import com.fenvetro.dxmarket.client.presentation.autorized.tradingscreen.base.ExpandableWidget
import q.DimensionUtils
import q.HorizontalItemDecoration
import q.Orientation
import q.OrientationUtils
import com.fenvetro.aurora.mobile.android.R
import q.VerticalItemDecoration
import q.WidgetFinancingFragmentBinding

class FinancingWidget(
    private val exchange: FinancingWidgetExchange
) : ExpandableWidget(
    layoutId = R.layout.widget_financing_fragment,
    expandCollapse = exchange.expandCollapseExchange
) {

    companion object {
        /**
         * Gap between horizontal items in dp, turned into pixels by dpToPx when the decoration is
         * built.
         */
        private const val SPACING = 8
    }

    private val binding by viewBinding(WidgetFinancingFragmentBinding::bind)

    private val adapter = FinancingWidgetAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The button, header and body are handed to ExpandableWidget before super.onViewCreated,
        // so they are already set when the base class's own setup runs.
        setExpandCollapseButton(binding.expandCollapseBtn)
        setWidgetHeader(binding.header)
        setWidgetBody(binding.body)
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.adapter = adapter
    }

    override fun onCollapse() {
        super.onCollapse()
        exchange.refresh()
    }

    override fun onExpand() {
        super.onExpand()
        exchange.refresh()
    }

    override fun onStart() {
        super.onStart()
        // update runs for every state the lambda receives, and the returned subscription is then
        // bound to the view's lifecycle.
        val subscription = exchange.state.X {
            update(it)
        }
        subscription.bindToLifecycle(viewLifecycleOwner.lifecycle)
    }

    private fun update(state: FinancingWidgetExchange.State) {
        updateGroupVisibility(state.orientation)
        applyMargins(state.orientation)
        // A new LinearLayoutManager is built for each state, so the list's direction always
        // follows state.orientation, with reverse layout off.
        binding.recyclerView.layoutManager = LinearLayoutManager(
            requireContext(),
            OrientationUtils.toLayoutOrientation(state.orientation),
            false
        )
        // Decorations are replaced rather than added, so repeated states do not stack spacing.
        binding.recyclerView.applyItemDecoration(state.orientation)
        adapter.submitItems(buildItems(state))
    }

    private fun buildItems(state: FinancingWidgetExchange.State): List<FinancingWidgetAdapter.Item> {
        return state.items.map { FinancingWidgetAdapter.Item(it, state.orientation) }
    }

    private fun updateGroupVisibility(orientation: Orientation) {
        binding.groupHorizontal.isVisible = orientation == Orientation.Horizontal
        binding.groupVertical.isVisible = orientation == Orientation.Vertical
    }

    private fun applyMargins(orientation: Orientation) {
        // Horizontal gets a 16dp left margin and no top margin, while vertical gets the reverse
        // with 14dp on top.
        binding.recyclerView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            if (orientation == Orientation.Horizontal) {
                topMargin = 0
                leftMargin = 16.dpToPx()
            } else if (orientation == Orientation.Vertical) {
                topMargin = 14.dpToPx()
                leftMargin = 0
            }
        }
    }

    private fun RecyclerView.applyItemDecoration(orientation: Orientation) {
        clearItemDecorations()
        if (orientation == Orientation.Horizontal) {
            addItemDecoration(HorizontalItemDecoration(SPACING.dpToPx()))
        } else if (orientation == Orientation.Vertical) {
            addItemDecoration(
                VerticalItemDecoration(
                    14.dpToPx(),
                    0,
                    4.dpToPx()
                )
            )
        }
    }

    private fun RecyclerView.clearItemDecorations() {
        // Index 0 is removed each time because the remaining decorations shift down after each
        // removal, and the loop stops once the count reaches zero.
        while (itemDecorationCount > 0) {
            removeItemDecorationAt(0)
        }
    }

    private fun Int.dpToPx(): Int = DimensionUtils.dpToPx(this, resources)
}
