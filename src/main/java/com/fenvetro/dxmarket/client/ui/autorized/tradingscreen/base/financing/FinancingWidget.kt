/*
 * Hosts the financing section of the trading screen as an expandable widget that renders rows from
 * a FinancingWidgetExchange into a RecyclerView. The exchange is the one passed to the constructor
 * or, if none was, one built by exchangeFactory for the symbol argument. The arguments also give
 * the initial expanded flag. While the widget is started, each emitted State runs render, which
 * sets the visible group, the list margins, the layout manager and the item decoration from the
 * state's orientation, and then submits the rows. Expanding or collapsing asks the exchange to
 * refresh.
 */
package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.financing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.DisplayUtils
import app.core.EdgeItemDecoration
import app.core.FinancingWidgetBinding
import app.core.ExpandStateController
import com.fenvetro.aurora.mobile.android.R
import app.core.SpacingItemDecoration
import app.core.Toggle
import app.core.toLayoutOrientation
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.ExpandableWidget
import io.reactivex.disposables.Disposable

internal class FinancingWidget(
    exchange: FinancingWidgetExchange? = null,
) : ExpandableWidget(
    R.layout.financing_widget,
    ExpandStateController(),
) {

    /**
     * Resolved on first use, so exchangeFactory only has to be assigned before then; an exchange
     * passed to the constructor is used as is and the factory is never read.
     */
    private val exchange: FinancingWidgetExchange by lazy {
        createExchange(exchange)
    }

    private val symbol: String by lazy {
        readSymbol()
    }

    private val expanded: Boolean by lazy {
        readExpanded()
    }

    private var adapter: FinancingItemAdapter? = FinancingItemAdapter()

    private var _binding: FinancingWidgetBinding? = null
    private var subscription: Disposable? = null

    private val binding: FinancingWidgetBinding
        get() = _binding!!

    lateinit var exchangeFactory: FinancingWidgetExchange.ExchangeFactory

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Runs before the binding exists, and both branches call exchange.refresh, which resolves
        // the lazy exchange; when none was passed in, that reads exchangeFactory and the symbol
        // argument at this point.
        if (expanded) {
            onExpand()
        } else {
            onCollapse()
        }

        _binding = FinancingWidgetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // After this, the binding getter throws, so nothing may call render once the view is
        // destroyed.
        adapter = null
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        // Subscribed in onStart and disposed in onStop, and render reads binding, so the view
        // needs to outlive the subscription.
        subscription = exchange.state
            .subscribe { state -> update(state) }
    }

    override fun onStop() {
        // Disposing before super.onStop ends state deliveries, so render is not reached again
        // until onStart subscribes anew.
        subscription?.dispose()
        super.onStop()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        setExpandCollapseButton(binding.expandCollapseBtn)
        setWidgetHeader(binding.header)
        setWidgetBody(binding.body)

        // The same adapter is kept across emissions, and render only replaces its list.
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

    private fun createExchange(exchange: FinancingWidgetExchange?): FinancingWidgetExchange {
        return exchange ?: exchangeFactory.create(symbol)
    }

    private fun readSymbol(): String {
        // Throws if the fragment has no arguments or no string under the symbol key.
        return requireNotNull(requireArguments().getString(SYMBOL))
    }

    private fun readExpanded(): Boolean {
        // Missing arguments and a missing key both start the widget collapsed.
        return arguments?.getBoolean(EXPANDED) ?: false
    }

    private fun update(state: FinancingWidgetExchange.State) {
        render(state)
    }

    private fun render(state: FinancingWidgetExchange.State) = with(binding) {
        state.orientation.updateGroupVisibility()
        state.orientation.applyListMargins()

        // A fresh layout manager is installed for every emitted state, so the list direction
        // always follows whatever toLayoutOrientation maps the current orientation to.
        recyclerView.layoutManager = LinearLayoutManager(
            requireContext(),
            state.orientation.toLayoutOrientation(),
            false
        )

        recyclerView.applyItemDecoration(state.orientation)
        // Each row carries the state's orientation, and the adapter uses it as the view type.
        adapter?.submitItems(state.toItems())
    }

    private fun Toggle.updateGroupVisibility() {
        // Exactly one of the two groups is visible for either value: Off shows the horizontal
        // group and On the vertical one.
        binding.groupHorizontal.visibility = if (this == Toggle.Off) View.VISIBLE else View.GONE
        binding.groupVertical.visibility = if (this == Toggle.On) View.VISIBLE else View.GONE
    }

    private fun Toggle.applyListMargins() {
        // The cast requires the list's parent to give it margin layout params, and reassigning the
        // params afterwards makes the list apply the changed margins.
        val params = binding.recyclerView.layoutParams as ViewGroup.MarginLayoutParams
        when (this) {
            Toggle.Off -> {
                params.topMargin = 0
                params.leftMargin = 16.dpToPx
            }

            Toggle.On -> {
                params.topMargin = 14.dpToPx
                params.leftMargin = 0
            }
        }
        binding.recyclerView.layoutParams = params
    }

    private fun RecyclerView.applyItemDecoration(orientation: Toggle) {
        // Clearing first is needed because render runs on every emission, and without it a new
        // decoration would stack on the old ones each time.
        clearItemDecorations()
        when (orientation) {
            Toggle.Off -> addItemDecoration(EdgeItemDecoration(8.dpToPx))
            Toggle.On -> addItemDecoration(SpacingItemDecoration(14.dpToPx, 0, 4.dpToPx))
        }
    }

    private fun RecyclerView.clearItemDecorations() {
        while (itemDecorationCount > 0) {
            removeItemDecorationAt(0)
        }
    }

    private fun FinancingWidgetExchange.State.toItems(): List<FinancingItemAdapter.Item> {
        // Orientation is derived once per state from these same rows, so every item in one list
        // shares it.
        return dataShortLong.map { data -> FinancingItemAdapter.Item(data, orientation) }
    }

    private val Int.dpToPx: Int
        get() = DisplayUtils.dpToPx(this, resources)

    private companion object {

        private const val SYMBOL = "symbol"

        private const val EXPANDED = "expanded"
    }
}
