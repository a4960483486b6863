/*
 * Shows the ex-dividend date and short and long dividend values for one symbol inside an
 * expandable widget. It subscribes to the exchange state between onStart and onStop and renders
 * each emission on the main thread. Each emission is rendered into one of two view groups, chosen
 * by how many digits the formatted values contain. Both expanding and collapsing, including the
 * initial call in onCreateView, ask the exchange to request dividends again.
 */
package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.dividends

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.core.ExDividendsBinding
import app.core.LayoutIds
import app.core.ExpandStateController
import app.core.twoDigitYearDateFormatter
import app.core.toDisplayString
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.ExpandableWidget
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

internal class ExDividendsWidget(
    initialExchange: ExDividendsExchange? = null
) : ExpandableWidget(LayoutIds.exDividends, ExpandStateController()) {

    lateinit var exchangeFactory: ExDividendsExchange.ExchangeFactory

    /**
     * Throws if the arguments bundle is missing or has no "symbol" string.
     */
    private val symbol: String by lazy { requireNotNull(requireArguments().getString("symbol")) }
    private val expanded: Boolean by lazy { arguments?.getBoolean("expanded") ?: false }

    /**
     * exchangeFactory must be assigned before this is first read, which happens in onCreateView
     * through onExpand or onCollapse, unless an initial exchange was passed in.
     */
    private val exchange: ExDividendsExchange by lazy {
        initialExchange ?: exchangeFactory.create(symbol)
    }

    private sealed interface ExDividendsLayout {
        object HorizontalLayout : ExDividendsLayout
        object VerticalLayout : ExDividendsLayout
    }

    private var _binding: ExDividendsBinding? = null
    private val binding get() = _binding!!
    private var disposable: Disposable? = null

    /**
     * Horizontal only when both values have at most LONG_VALUE_LIMIT digits; for example
     * "12,345.6789" has 9 digits and fits, while "1,234,567.8901" has 11 and forces vertical.
     */
    private fun selectLayout(short: String, long: String): ExDividendsLayout =
        if (countDigits(short) <= LONG_VALUE_LIMIT && countDigits(long) <= LONG_VALUE_LIMIT) {
            ExDividendsLayout.HorizontalLayout
        } else {
            ExDividendsLayout.VerticalLayout
        }

    /**
     * Counts only characters matching \d, so separators, signs and letters are ignored; an empty
     * string gives 0.
     */
    private fun countDigits(value: String): Int {
        var count = ""
        for (char in value) {
            if (char.toString().contains("\\d".toRegex())) {
                count += char
            }
        }

        return count.length
    }


    /**
     * The layout is chosen even when hidden, but texts and date are written only when visible, so
     * a hidden widget keeps its previous values.
     */
    private fun update(state: ExDividendsExchange.State) {
        val details = state.details
        val short = details.shortValue.toDisplayString()
        val long = details.longValue.toDisplayString()
        val orient = selectLayout(short, long)

        binding.root.visibility = if (details.isVisible) View.VISIBLE else View.GONE
        if (details.isVisible) {
            binding.dateText.text = twoDigitYearDateFormatter().format(details.exDate)
            when (orient) {
                ExDividendsLayout.HorizontalLayout -> showHorizontal(short, long, details.symbol)
                ExDividendsLayout.VerticalLayout -> showVertical(short, long, details.symbol)
            }
        }
    }

    private fun showHorizontal(short: String, long: String, symbol: String) {
        binding.horizontalGroup.visibility = View.VISIBLE
        binding.verticalGroup.visibility = View.GONE

        binding.horizontalShortValue.text = short
        binding.horizontalSymbol.text = symbol
        binding.horizontalLongValue.text = long
        binding.horizontalSymbolLabel.text = symbol
    }

    private fun showVertical(short: String, long: String, symbol: String) {
        binding.horizontalGroup.visibility = View.GONE
        binding.verticalGroup.visibility = View.VISIBLE

        binding.verticalShortValue.text = short
        binding.verticalSymbol.text = symbol
        binding.verticalLongValue.text = long
        binding.verticalSymbolLabel.text = symbol
    }

    /**
     * onExpand or onCollapse runs before the binding is inflated, so their overrides must not
     * touch the binding here; each also triggers a dividends request.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        if (expanded) {
            onExpand()
        } else {
            onCollapse()
        }

        _binding = ExDividendsBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Clearing the binding means any later update reaching binding would throw, which the onStop
     * disposal prevents.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        // Subscribed in onStart and disposed in onStop; update uses binding, so it must run on
        // the main thread while the view exists.
        disposable = exchange.state
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::update)
    }

    /**
     * Disposing before super stops updates from reaching the binding once the fragment is no
     * longer started.
     */
    override fun onStop() {
        disposable?.dispose()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Hands the inflated views to ExpandableWidget; this needs the binding created in
        // onCreateView.
        setExpandCollapseButton(binding.expandCollapseBtn)
        setWidgetHeader(binding.header)
        setWidgetBody(binding.body)
    }

    /**
     * Every collapse, like every expand, issues a new dividends request for the symbol.
     */
    override fun onCollapse() {
        super.onCollapse()
        exchange.requestDividends()
    }

    override fun onExpand() {
        super.onExpand()
        exchange.requestDividends()
    }

    private companion object {
        /**
         * Inclusive digit limit used by selectLayout for each value.
         */
        const val LONG_VALUE_LIMIT = 10
    }
}
