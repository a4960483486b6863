/*
 * Shows an expandable ex-dividend card that redraws on each state emission, received on the main
 * thread while the fragment is started. An update hides the card when dividends are unavailable.
 * Otherwise it writes the short-style ex-date and picks a side-by-side or stacked layout from the
 * digit counts of the two formatted amounts. Expanding or collapsing the card asks the exchange to
 * request dividends again.
 */
package com.fenvetro.dxmarket.client.presentation.autorized.tradingscreen.base.dividends

import android.os.Bundle
import android.view.View
import by.kirich1409.viewbindingdelegate.viewBinding
import com.fenvetro.dxmarket.client.common.extensions.rx.disposeOnStop
import com.fenvetro.dxmarket.client.presentation.autorized.tradingscreen.base.ExpandableWidget
import com.fenvetro.dxmarket.library.databinding.WidgetDividendsFragmentBinding
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import core.DecimalConverter
import app.core.LayoutIds
import core.MainThreadScheduler

@Suppress("MagicNumber")
class ExDividendsWidget(
    private val exchange: ExDividendsExchange
) : ExpandableWidget(LayoutIds.widget_dividends_fragment, exchange.expandCollapseExchange) {

    sealed interface ViewState {
        object ShortState : ViewState
        object LongState : ViewState
    }

    private val binding by viewBinding(WidgetDividendsFragmentBinding::bind)

    override fun onExpand() {
        super.onExpand()
        // Both expanding and collapsing post a fresh dividends request, so either toggle can
        // refresh the state stream.
        exchange.requestDividends()
    }

    override fun onCollapse() {
        super.onCollapse()
        exchange.requestDividends()
    }

    private fun update(state: ExDividendsExchange.State) {
        val dividends = state.exDividends
        // Amounts are formatted first because the layout choice depends on the digits of the
        // displayed strings, not of the raw numbers.
        val bigDecimal1 = DecimalConverter.format(dividends.shortAmount)
        val bigDecimal2 = DecimalConverter.format(dividends.longAmount)
        val viewState = resolveVariant(bigDecimal1, bigDecimal2)

        // When dividends are unavailable, only the root is hidden, and the other views keep
        // whatever the previous update wrote.
        binding.root.visibility = if (dividends.isAvailable) View.VISIBLE else View.GONE

        if (dividends.isAvailable) {
            binding.dateValue.text = dividends.exDate.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT))
            when (viewState) {
                ViewState.ShortState -> {
                    showHorizontalLayout(
                        shortValue = bigDecimal1,
                        longValue = bigDecimal2,
                        symbol = dividends.symbol
                    )
                }
                ViewState.LongState -> {
                    showVerticalLayout(
                        shortValue = bigDecimal1,
                        longValue = bigDecimal2,
                        symbol = dividends.symbol
                    )
                }
            }
        }
    }

    private fun showHorizontalLayout(
        shortValue: String,
        longValue: String,
        symbol: String
    ) {
        // Both groups are set every time, so switching from the stacked variant leaves no stale
        // group visible; the same symbol labels both amounts.
        binding.horizontalGroup.visibility = View.VISIBLE
        binding.verticalGroup.visibility = View.GONE
        binding.horizontalShortValue.text = shortValue
        binding.horizontalShortSymbol.text = symbol
        binding.horizontalLongValue.text = longValue
        binding.horizontalLongSymbol.text = symbol
    }

    private fun showVerticalLayout(
        shortValue: String,
        longValue: String,
        symbol: String
    ) {
        binding.horizontalGroup.visibility = View.GONE
        binding.verticalGroup.visibility = View.VISIBLE
        binding.verticalShortValue.text = shortValue
        binding.verticalShortSymbol.text = symbol
        binding.verticalLongValue.text = longValue
        binding.verticalLongSymbol.text = symbol
    }

    // Values with more than 10 digits don't fit side by side and are shown stacked.
    private fun resolveVariant(
        value1: String,
        value2: String
    ): ViewState {
        // Example: "1,234.56" and "98.7" have 6 and 3 digits, giving ShortState; "12,345,678,901"
        // has 11 digits, so either value being that long gives LongState.
        return when {
            value1.countDigits() <= 10 && value2.countDigits() <= 10 -> {
                ViewState.ShortState
            }
            else -> {
                ViewState.LongState
            }
        }
    }

    private fun String.countDigits(): Int {
        // Counts only characters matching \d, so separators, signs and decimal points are ignored.
        return filter { Regex("\\d").matches(it.toString()) }.length
    }

    override fun onStart() {
        super.onStart()
        // Subscribing here and disposing on stop means updates arrive only while started, and each
        // restart subscribes again.
        exchange.state.observeOn(MainThreadScheduler.get())
            .subscribe { update(it) }
            .disposeOnStop(viewLifecycleOwner.lifecycle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The views are handed to the base class before super.onViewCreated, so they are already
        // set when that call runs.
        expandCollapseButton = binding.expandCollapseBtn
        widgetHeader = binding.header
        widgetBody = binding.body
        super.onViewCreated(view, savedInstanceState)
    }
}
