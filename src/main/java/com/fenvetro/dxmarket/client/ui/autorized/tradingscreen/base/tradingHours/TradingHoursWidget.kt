/*
 * Hosts the trading-hours list as an expandable widget for the symbol in its arguments. The
 * exchange is created lazily, from the constructor argument or else from exchangeFactory, and its
 * state is observed only between onStart and onStop. Each state resets the list's layout manager
 * and decorations for its orientation, hides the view when empty and submits rows to the adapter;
 * expanding or collapsing asks the exchange to refresh.
 */
package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.tradingHours

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.DisplayUtils
import app.core.EdgeItemDecoration
import app.core.HiltExpandableWidget
import app.core.SpacingItemDecoration
import app.core.ExpandStateController
import app.core.ResourceIds4
import app.core.TradingHoursBinding
import app.core.Toggle
import app.core.toLayoutOrientation
import io.reactivex.disposables.Disposable

class TradingHoursWidget(exchange: TradingHoursExchange? = null) :
    HiltExpandableWidget(ResourceIds4.fragment_trading_hours, ExpandStateController()) {

    private val symbol by lazy { readSymbolArg() }
    private val expanded by lazy { readExpandedArg() }
    /**
     * First touched by onExpand or onCollapse in onCreateView, so the symbol argument and, without
     * a constructor exchange, exchangeFactory must be ready by then.
     */
    private val exchange: TradingHoursExchange by lazy { createExchange(exchange) }

    private var binding: TradingHoursBinding? = null
    private var adapter: TradingHoursAdapter? = null
    private var subscription: Disposable? = null

    lateinit var exchangeFactory: TradingHoursExchange.ExchangeFactory

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Applies the expanded argument before inflation; both branches also call
        // exchange.refresh().
        if (expanded) {
            onExpand()
        } else {
            onCollapse()
        }
        binding = TradingHoursBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The subscription is already disposed in onStop, so update never reads these nulled
        // fields.
        adapter = null
        binding = null
    }

    /**
     * Subscribed in onStart and disposed in onStop, so each restart subscribes once again.
     */
    override fun onStart() {
        super.onStart()
        subscription = exchange.state.subscribe(::update)
    }

    override fun onStop() {
        subscription?.dispose()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = TradingHoursAdapter()
        setExpandCollapseButton(binding!!.expandCollapseBtn)
        setWidgetHeader(binding!!.header)
        setWidgetBody(binding!!.body)
        binding!!.items.adapter = adapter
    }

    override fun onCollapse() {
        super.onCollapse()
        exchange.refresh()
    }

    override fun onExpand() {
        super.onExpand()
        exchange.refresh()
    }

    private fun toItems(state: TradingHoursExchange.State): List<TradingHoursAdapter.Item> {
        return state.data.map { TradingHoursAdapter.Item(it, state.layoutOrientation) }
    }

    private fun update(state: TradingHoursExchange.State) {
        val viewBinding = binding!!
        // A new layout manager is set on every state so that state's orientation takes effect.
        viewBinding.items.layoutManager = LinearLayoutManager(requireContext(), state.layoutOrientation.toLayoutOrientation(), false)
        viewBinding.items.applyItemDecoration(state.layoutOrientation)
        // An empty schedule hides the whole widget view, not only the list.
        viewBinding.root.visibility = if (state.isEmpty) View.GONE else View.VISIBLE
        adapter?.submitItems(toItems(state))
    }

    private fun RecyclerView.applyItemDecoration(orientation: Toggle) {
        // Clearing first keeps repeated updates from stacking decorations on the same list.
        clearItemDecorations()
        when (orientation) {
            Toggle.On -> {
                addItemDecoration(SpacingItemDecoration(14.toPx(), 0, 4.toPx()))
            }
            Toggle.Off -> {
                addItemDecoration(EdgeItemDecoration(32.toPx()))
            }
        }
    }

    private fun Int.toPx(): Int {
        return DisplayUtils.dpToPx(this, resources)
    }

    private fun RecyclerView.clearItemDecorations() {
        // Removes index 0 until none remain, because indices shift after each removal.
        while (itemDecorationCount > 0) {
            removeItemDecorationAt(0)
        }
    }

    private fun createExchange(exchange: TradingHoursExchange?): TradingHoursExchange {
        // A constructor-supplied exchange wins; the factory is used only when it is null.
        return exchange ?: exchangeFactory.create(symbol)
    }

    private fun readExpandedArg(): Boolean {
        // Missing arguments or a missing key mean collapsed.
        return arguments?.getBoolean("expanded") ?: false
    }

    private fun readSymbolArg(): String {
        // Throws when the arguments or the symbol string are missing.
        return requireNotNull(requireArguments().getString("symbol"))
    }
}
