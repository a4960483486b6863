/*
 * Shows an instrument's trading details in an expandable widget. In onStart it hands updateDetails
 * to the exchange's state stream, and ties that to disposal on stop. Each state fills the title,
 * type, name and amount rows. The row layout depends on whether amounts are in the account
 * currency, and rates appear as one row, a horizontal list or not at all, depending on the details
 * subtype and rate count. Expanding and collapsing both post the instrument symbol through the
 * exchange. The header, body and button must be handed to the base class before its onViewCreated
 * runs, and the rates list is set up afterwards.
 */
package com.fenvetro.dxmarket.client.presentation.autorized.tradingscreen.base.instrumentDetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.fenvetro.dxmarket.client.common.extensions.rx.disposeOnStop
import com.fenvetro.dxmarket.client.presentation.autorized.tradingscreen.base.ExpandableWidget
import com.fenvetro.dxmarket.client.presentation.common.misc.recycler.SimpleRecyclerAdapter
import com.fenvetro.dxmarket.library.databinding.InstrumentDetailsItemBinding
import com.fenvetro.dxmarket.library.databinding.WidgetInstrumentDetailsFragmentBinding
import common.DecimalConverter
import common.DecimalFormatting
import common.DimensionUtils
import app.core.LayoutIds
import common.OtherInstrumentDetails
import common.Rate
import common.RatedInstrumentDetails
import common.SpacingItemDecoration
import app.core.StringRes
import q.J4

internal class InstrumentDetailsWidget(exchange: InstrumentDetailsExchange) :
    ExpandableWidget(LayoutIds.widget_instrument_details_fragment, exchange.expandCollapseStream()) {

    private val instrumentDetailsExchange: InstrumentDetailsExchange = exchange
    private val binding: WidgetInstrumentDetailsFragmentBinding by viewBinding(
        WidgetInstrumentDetailsFragmentBinding::bind
    )

    /**
     * One adapter instance is created with the widget and reused for every rate list;
     * setupRatesList attaches it to the RecyclerView.
     */
    private val rateAdapter: RateAdapter = getTieredMarginAdaptor()

    private fun dpToPx(dp: Int) = DimensionUtils.dpToPx(dp, resources)

    /**
     * Collapsing and expanding both post the symbol, so every toggle announces the instrument
     * again.
     */
    override fun onCollapse() {
        super.onCollapse()
        instrumentDetailsExchange.postInstrumentSymbol()
    }

    override fun onExpand() {
        super.onExpand()
        instrumentDetailsExchange.postInstrumentSymbol()
    }

    private fun getTieredMarginAdaptor(): RateAdapter {
        return RateAdapter(InstrumentDetailsItemBinding::inflate)
    }

    private fun hideRates() {
        setRateRowVisible(visible = false)
        setRatesRowVisible(visible = false)
    }

    private fun setupRatesList() {
        with(binding.ratesRow.ratesList) {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            adapter = rateAdapter
            // The 32 dp spacing is converted to pixels with the current resources. Decorations
            // accumulate on a RecyclerView, so this setup must run only once per view.
            addItemDecoration(SpacingItemDecoration(dpToPx(32)))
        }
    }

    private fun displayName(name: String): String {
        return when {
            // Case-insensitive substring match: "Crypto CFD" and "CRYPTOCURRENCY" both become the
            // localized crypto label. Any other name is shown as is.
            name.lowercase().contains("crypto") -> {
                getString(StringRes.instrument_details_crypto)
            }
            else -> {
                name
            }
        }
    }

    private fun displayType(type: String): String {
        return when {
            // Case-insensitive prefix match, with the sb_ check first. "SB_INDEX" gets the sb
            // label, "cfd_fx" gets the cfd label, and "FUTURE" is shown unchanged.
            type.lowercase().startsWith("sb_") -> {
                getString(StringRes.instrument_details_type_sb)
            }
            type.lowercase().startsWith("cfd_") -> {
                getString(StringRes.instrument_details_type_cfd)
            }
            else -> {
                type
            }
        }
    }

    private fun setRateRowVisible(visible: Boolean) {
        binding.rateRow.container.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun setRatesRowVisible(visible: Boolean) {
        binding.ratesRow.container.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun updateDetails(state: InstrumentDetailsExchange.State) {
        val instrumentDetails = state.getInstrumentDetails()

        with(binding) {
            title.text = formatSymbolTitle(instrumentDetails.getSymbol())
            typeRow.label.text = getString(StringRes.instrument_details_type)
            typeRow.value.text = displayType(instrumentDetails.getType())
            nameRow.label.text = getString(StringRes.instrument_details_name)
            nameRow.value.text = displayName(instrumentDetails.getName())
            // In account-currency mode the fifth row shows the amount step in that currency.
            // Otherwise it shows a min–max amount range, and the first row shows the instrument
            // currency.
            if (instrumentDetails.isAmountInAccountCurrency()) {
                // The first and third rows are hidden; the second and fifth rows carry the account currency
                firstRow.container.visibility = View.GONE
                thirdRow.container.visibility = View.GONE
                secondRow.label.text =
                    getString(StringRes.instrument_details_min_amount_in_currency, state.getAccountCurrency())
                secondRow.value.text = DecimalConverter.toText(instrumentDetails.getMinAmount())
                fifthRow.label.text =
                    getString(StringRes.instrument_details_amount_step_in_currency, state.getAccountCurrency())
                fifthRow.value.text = DecimalConverter.toText(instrumentDetails.getAmountStep())
            } else {
                firstRow.label.text = getString(StringRes.instrument_details_currency)
                firstRow.value.text = instrumentDetails.getCurrency()
                secondRow.label.text = getString(StringRes.instrument_details_lot_size)
                // Lot size goes through toString and then DecimalFormatting, while the other
                // amounts use DecimalConverter.toText.
                secondRow.value.text = DecimalFormatting.format(instrumentDetails.getLotSize().toString())
                fifthRow.label.text = getString(StringRes.instrument_details_amount_range)
                fifthRow.value.text = getString(
                    StringRes.instrument_details_amount_range_value,
                    DecimalConverter.toText(instrumentDetails.getMinAmount()),
                    DecimalConverter.toText(instrumentDetails.getMaxAmount())
                )
            }
            // The third and fourth rows are filled in both branches. In account-currency mode the
            // third row still gets text but stays hidden.
            thirdRow.label.text = getString(StringRes.instrument_details_amount_step)
            thirdRow.value.text = DecimalConverter.toText(instrumentDetails.getAmountStep())
            fourthRow.label.text = getString(StringRes.instrument_details_margin)
            fourthRow.value.text = DecimalFormatting.format(DecimalConverter.toText(instrumentDetails.getMargin()))
        }

        // Details of any other type leave the rate rows as the previous state left them.
        if (instrumentDetails is RatedInstrumentDetails) {
            showRates(instrumentDetails.getRates())
        } else if (instrumentDetails is OtherInstrumentDetails) {
            hideRates()
        }
    }

    private fun showRates(rates: List<Rate>) {
        // No rates hides both rate rows. Exactly one rate uses the single label/value row. Two or
        // more rates fill the horizontal list.
        when (rates.size) {
            0 -> hideRates()
            1 -> showSingleRate(rates[0])
            else -> showRateList(rates)
        }
    }

    private fun showSingleRate(rate: Rate) {
        setRateRowVisible(visible = true)
        setRatesRowVisible(visible = false)

        binding.rateRow.run {
            label.text = getString(StringRes.instrument_details_rate)
            value.text = rate.getValue()
        }
    }

    private fun showRateList(rates: List<Rate>) {
        setRateRowVisible(visible = false)
        setRatesRowVisible(visible = true)

        // Only the list row is made visible here; the single-rate row is hidden so the two never
        // show at once.
        rateAdapter.submitItems(rates)
    }

    /**
     * Only the exact lowercase " vs " with surrounding spaces is replaced: "EUR vs USD" becomes
     * "EUR VS USD", but "EUR Vs USD" is left unchanged.
     */
    private fun formatSymbolTitle(symbol: String) = symbol.replace(
        " vs ",
        " vs ".uppercase()
    )

    override fun onStart() {
        super.onStart()

        // A new subscription is made on every start. disposeOnStop ties it to the view lifecycle,
        // so updates stop while the widget is stopped.
        instrumentDetailsExchange
            .state.S(J4.a())
            .X(::updateDetails)
            .disposeOnStop(viewLifecycleOwner.lifecycle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The button, header and body are registered before super.onViewCreated so the base class
        // has them when it initializes.
        setExpandCollapseButton(binding.expandCollapseBtn)
        setWidgetHeader(binding.header)
        setWidgetBody(binding.body)
        super.onViewCreated(view, savedInstanceState)

        // The rates list needs the bound views, so it is configured only after the view exists.
        setupRatesList()
    }

    private class RateAdapter(
        bindingFactory: (LayoutInflater, ViewGroup?, Boolean) -> InstrumentDetailsItemBinding
    ) : SimpleRecyclerAdapter<Rate, InstrumentDetailsItemBinding>(bindingFactory) {

        override fun bind(item: Rate, binding: InstrumentDetailsItemBinding) {
            binding.label.text = item.getName()
            binding.value.text = item.getValue()
        }

        /**
         * Rates are matched by name alone, so two rates with the same name count as the same list
         * item.
         */
        override fun areItemsSame(oldItem: Rate, newItem: Rate) = oldItem.getName() == newItem.getName()
    }
}
