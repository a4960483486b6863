/*
 * Hosts the trading flow. It installs a fragment factory so that TradingFragment is built with
 * this coordinator's callbacks and with the symbol read from its route arguments. It sends back
 * presses either up the flow's navigation graph or out of the flow. Trade requests from the
 * fragment pass through openTrade to onCreateOrder unchanged.
 */
package com.fenvetro.aurora.mobile.android.presentation.trading

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import app.core.AppResourceIds
import app.core.DecimalValue
import app.core.FlowCoordinator
import app.core.OpenTradingFunction
import app.core.createOnBackPressedCallback
import com.fenvetro.aurora.mobile.android.R
import com.fenvetro.aurora.mobile.android.navigation.Routes
import com.fenvetro.aurora.mobile.model.order_form.NewOrderDurationType
import com.fenvetro.aurora.mobile.model.order_form.NewOrderType

internal class TradingCoordinator(
    /** Callback that is invoked when the "hardware" back button is pressed */
    private val onBackPressed: () -> Unit,

    /** Callback that is invoked when order is created */
    private val onCreateOrder: OpenTradingFunction,

    private val openInstrumentInfo: (symbol: String, tab: String) -> Unit,
) : FlowCoordinator() {

    override val navGraphId = R.xml.trading_flow

    override val backPressedCallback: Lazy<OnBackPressedCallback> = lazy {
        createBackCallback()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The factory must be set before super.onCreate, because fragments restored from
        // savedInstanceState are recreated during that call and the default factory cannot supply
        // these constructor arguments.
        childFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
                return when (className) {
                    TradingFragment::class.java.name ->
                        TradingFragment(
                            closeScreen = onBackPressed,
                            openTradingScreen = ::openTrade,
                            openInstrumentInfo = openInstrumentInfo,
                            symbol = routeArgument,
                        )

                    else -> super.instantiate(classLoader, className)
                }
            }
        }

        super.onCreate(savedInstanceState)
    }

    /**
     * Dispatches trading event. Is invoked by the [TradingFragment].
     */
    private fun openTrade(
        symbol: String,
        buy: Boolean,
        quantityLots: DecimalValue,
        orderType: NewOrderType,
        durationType: NewOrderDurationType,
        customDate: DecimalValue?
    ) {
        onCreateOrder(symbol, buy, quantityLots, orderType, durationType, customDate)
    }

    /**
     * At the flow's trading destination a back press leaves the flow through onBackPressed. From
     * any deeper destination, or when no destination is current (a null id never equals
     * tradingDestination), it goes back one step with navigateUp.
     */
    private fun createBackCallback(): OnBackPressedCallback = createOnBackPressedCallback {
        val currentDestinationId = navController.currentDestination?.id
        if (currentDestinationId == AppResourceIds.tradingDestination) {
            onBackPressed()
        } else {
            navController.navigateUp()
        }
    }

    /**
     * Read once, on first use, from the fragment's arguments. requireArguments throws if no
     * arguments were set, so this must not be read before they exist.
     */
    private val routeArgument: String by lazy {
        Routes.Main.Trading.argument.get(requireArguments())
    }
}
