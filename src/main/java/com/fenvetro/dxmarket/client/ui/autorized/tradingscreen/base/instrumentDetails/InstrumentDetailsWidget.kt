/*
 * Shows one symbol's instrument details in an expandable widget: type, group, price or leverage
 * figures, volume, and margin rates, either as one value or as a horizontal list of tier ranges.
 * The exchange comes from the constructor override or from exchangeFactory, keyed by the "symbol"
 * argument. The view binding and tier adapter live from view creation to view destruction. The
 * state subscription lives from onStart to onStop, so updates arrive only while views exist. Each
 * emitted state rewrites all text blocks and then chooses how rates are shown, and expanding or
 * collapsing asks the exchange to refresh.
 */
package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.instrumentDetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.BindingAdapter
import app.core.DecimalFormatter
import app.core.DisplayUtils
import app.core.EmptyDetails
import app.core.InstrumentDetailsBinding
import app.core.InstrumentDetailsItemBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import app.core.ExpandStateController
import com.fenvetro.aurora.mobile.android.R
import app.core.SpaceItemDecoration
import app.core.StringResources
import app.core.TierRate
import app.core.TieredDetails
import app.core.TieredMarginRateState
import app.core.normalizeNumber
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.ExpandableWidget

class InstrumentDetailsWidget(
    exchangeOverride: InstrumentDetailsExchange? = null
) : ExpandableWidget(R.layout.instrument_details, ExpandStateController()) {

    /**
     * Must be set before the view is created when no override is passed, because the lazy exchange
     * is first read during onCreateView.
     */
    lateinit var exchangeFactory: InstrumentDetailsExchange.ExchangeFactory

    /**
     * Throws if the fragment has no arguments or no "symbol" string.
     */
    private val symbol: String by lazy {
        requireNotNull(requireArguments().getString("symbol"))
    }
    private val expanded by lazy { arguments?.getBoolean("expanded") ?: false }
    private val exchange by lazy { exchangeOverride ?: exchangeFactory.create(symbol) }

    private var binding: InstrumentDetailsBinding? = null
    /**
     * Throws if called before onCreateView or after onDestroyView.
     */
    private fun requireBinding() = binding!!
    private var adapter: BindingAdapter<TieredMarginRateState, InstrumentDetailsItemBinding>? =
        null
    private var subscription: Disposable? = null

    private fun Int.dpToPx(): Int = DisplayUtils.dpToPx(this, resources)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Runs before inflation. Either path calls exchange.refresh(), which is also what first
        // creates the exchange for this symbol.
        if (expanded) onExpand() else onCollapse()
        binding = InstrumentDetailsBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding and adapter keeps no views past their lifetime. The subscription is
        // already disposed in onStop, which runs before this.
        binding = null
        adapter = null
    }

    override fun onStart() {
        super.onStart()
        // Subscribed in onStart and disposed in onStop; state updates are applied on the main
        // thread because they write to views.
        subscribeOnChanges()
    }

    override fun onStop() {
        subscription?.dispose()
        super.onStop()
    }

    /**
     * Each call replaces subscription with a new one built from a fresh read of exchange.state.
     */
    private fun subscribeOnChanges() {
        subscription = exchange.state
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { updateDetails(it) }
    }

    private fun updateDetails(state: InstrumentDetailsExchange.State) {
        val details = state.data
        updateTitle(details.symbol)

        with(requireBinding()) {
            typeBlock.title.text = getString(StringResources.typeTitle)
            typeBlock.value.text = typeLabel(details.type)

            groupBlock.title.text = getString(StringResources.groupTitle)
            groupBlock.value.text = groupLabel(details.group)

            // Limited instruments hide the margin type and high blocks, and reuse the primary and
            // secondary blocks for bid and ask, titled with the account currency. Other
            // instruments show leverage and a range from bid to maxBid in those blocks.
            if (details.isLimited) {
                marginTypeBlock.container.isVisible = false
                highBlock.container.isVisible = false

                primaryBlock.title.text = getString(StringResources.bidTitle, state.accountCurrency)
                primaryBlock.value.text = DecimalFormatter.format(details.bid)
                secondaryBlock.title.text = getString(StringResources.askTitle, state.accountCurrency)
                secondaryBlock.value.text = DecimalFormatter.format(details.ask)
            } else {
                marginTypeBlock.title.text = getString(StringResources.marginTypeTitle)
                marginTypeBlock.value.text = details.marginType

                primaryBlock.title.text = getString(StringResources.leverageTitle)
                primaryBlock.value.text = details.leverage.toString().normalizeNumber()
                secondaryBlock.title.text = getString(StringResources.rangeTitle)
                secondaryBlock.value.text = getString(
                    StringResources.rangeFormat,
                    DecimalFormatter.format(details.bid),
                    DecimalFormatter.format(details.maxBid)
                )
            }

            // High is filled in both branches, but for limited instruments it was just hidden
            // above.
            highBlock.title.text = getString(StringResources.highTitle)
            highBlock.value.text = DecimalFormatter.format(details.ask)

            volumeBlock.title.text = getString(StringResources.volumeTitle)
            volumeBlock.value.text = DecimalFormatter.format(details.volume).normalizeNumber()
        }
        // Tiered details go to the tier display, and empty details hide both rate blocks.
        when (details) {
            is TieredDetails -> showTiers(details.tiers)
            is EmptyDetails -> hideRates()
        }
    }

    // Only the " vs " separator is upper-cased, the rest of the symbol stays as is
    private fun swapSymbols(symbol: String): String = symbol.replace(" vs ", " vs ".uppercase())

    private fun updateTitle(symbol: String) {
        requireBinding().title.text = swapSymbols(symbol)
    }

    private fun showTiers(rates: List<TierRate>) {
        // Zero tiers hide the rates, exactly one shows a single margin value, and two or more fill
        // the list. So toTierStates only ever receives lists of at least two.
        when (rates.size) {
            0 -> hideRates()
            1 -> showSingleRate(rates[0])
            else -> showRatesList(rates)
        }
    }

    private fun hideRates() {
        setSingleRateVisible(isVisible = false)
        setRatesVisible(isVisible = false)
    }

    private fun showSingleRate(rate: TierRate) {
        setSingleRateVisible(isVisible = true)
        setRatesVisible(isVisible = false)

        with(requireBinding()) {
            singleRateBlock.title.text = getString(StringResources.tiersTitle)
            singleRateBlock.value.text = getString(StringResources.marginFormat, DecimalFormatter.format(rate.marginRate))
        }
    }

    private fun showRatesList(rates: List<TierRate>) {
        setSingleRateVisible(isVisible = false)
        setRatesVisible(isVisible = true)
        adapter?.submitList(rates.toTierStates())
    }

    // Labels describe tier ranges built from the limits sorted in ascending order
    private fun List<TierRate>.toTierStates(): List<TieredMarginRateState> {
        // Example: limits 500, 100, 1000 sort to 100, 500, 1000 and give the labels first("100"),
        // between("101", "500") and last("500"). Limits are truncated by toInt, so 99.9 prints as
        // 99.
        val result  = ArrayList<TieredMarginRateState>(size)
        val sorted = sortedWith(RateComparator())
        // Indices come from the unsorted receiver, which has the same size as sorted. add(index,
        // …) appends, because index always equals the current size.
        for (index in this.indices) {
            val label = when {
                index == 0 -> getString(StringResources.tierFirst, sorted[index].tierLimit.toInt().toString())
                index == lastIndex -> getString(StringResources.tierLast, sorted[index - 1].tierLimit.toInt().toString())
                else -> getString(StringResources.tierBetween, (sorted[index - 1].tierLimit.toInt() + 1).toString(), sorted[index].tierLimit.toInt().toString())
            }
            val item = TieredMarginRateState(label, sorted[index].marginRate)
            result.add(index, item)
        }
        return result
    }

    /**
     * Relies on the adapter already having been created in onViewCreated. The list scrolls
     * horizontally with 32dp gaps between items.
     */
    private fun setupRates() {
        requireBinding().ratesBlock.list.apply {
            this.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            adapter = this@InstrumentDetailsWidget.adapter
            this.addItemDecoration(SpaceItemDecoration(32.dpToPx()))
        }
    }

    private fun setRatesVisible(isVisible: Boolean) {
        requireBinding().ratesBlock.container.isVisible = isVisible
    }

    private fun setSingleRateVisible(isVisible: Boolean) {
        requireBinding().singleRateBlock.container.isVisible = isVisible
    }

    /**
     * Case-insensitive: any group containing "crypto", such as "Crypto Majors", gets the localized
     * crypto label, and other groups are shown unchanged.
     */
    private fun groupLabel(group: String): String {
        return when {
            group.lowercase().contains("crypto") -> getString(StringResources.cryptoGroup)

            else -> group
        }
    }

    /**
     * Case-insensitive prefix match, so "CFD_INDEX" gets the CFD label. Types without the sb_ or
     * cfd_ prefix are shown as they are.
     */
    private fun typeLabel(type: String): String {
        return when {
            type.lowercase().startsWith("sb_") -> getString(StringResources.sbGroup)

            type.lowercase().startsWith("cfd_") -> getString(StringResources.cfdGroup)

            else -> type
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter must exist before setupRates attaches it to the list.
        adapter = createTierAdapter()

        setExpandCollapseButton(requireBinding().expandCollapseBtn)
        setWidgetHeader(requireBinding().header)
        setWidgetBody(requireBinding().body)

        setupRates()
    }

    /**
     * Both expand and collapse request a refresh from the exchange.
     */
    override fun onCollapse() {
        super.onCollapse()
        exchange.refresh()
    }

    override fun onExpand() {
        super.onExpand()
        exchange.refresh()
    }

    /**
     * Orders tiers by ascending tierLimit. The !! asserts that the nullable parameters are
     * present.
     */
    private class RateComparator : Comparator<TierRate> {
        override fun compare(o1: TierRate?, o2: TierRate?): Int =
            o1!!.tierLimit.compareTo(o2!!.tierLimit)
    }

    private fun createTierAdapter() =
        object : BindingAdapter<TieredMarginRateState, InstrumentDetailsItemBinding>(
            binder = InstrumentDetailsItemBinding::inflate
        ) {
            // Rows are matched by their range label rather than by their rate.
            override fun areItemsTheSame(
                oldItem: TieredMarginRateState,
                newItem: TieredMarginRateState
            ): Boolean = oldItem.description == newItem.description

            // Each row shows the range label and the margin rate, formatted the same way as the
            // single-rate block.
            override fun bind(item: TieredMarginRateState, binding: InstrumentDetailsItemBinding) {
                binding.title.text = item.description
                binding.value.text = getString(StringResources.marginFormat, DecimalFormatter.format(item.marginRate))
            }
        }
}
