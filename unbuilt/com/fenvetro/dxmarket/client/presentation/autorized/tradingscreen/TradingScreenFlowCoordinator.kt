/*
 * Hosts the trading screen flow for one symbol and swaps its child screen while the symbol's data
 * loads. The symbol comes from the fragment arguments and goes into a lazily built
 * TradingScreenFlowScope. That scope also fills several roles for the child. A FragmentFactory
 * builds only the quote-details coordinator and the indication fragment. On each start, the scope
 * model's state is turned into directions, which are handed to navigate until stop: the indication
 * screen while loading, and quote details as root once ready.
 */
package com.fenvetro.dxmarket.client.presentation.autorized.tradingscreen

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.fenvetro.dxmarket.client.common.extensions.rx.disposeOnStop
import com.fenvetro.dxmarket.client.data.transport.positions.PipestonePositionsObservablesImpl
import com.fenvetro.dxmarket.client.presentation.autorized.tradingscreen.details.QuoteDetailsFlowCoordinatorImpl
import com.fenvetro.dxmarket.client.presentation.autorized.tradingscreen.details.QuoteDetailsFlowScope
import com.fenvetro.dxmarket.client.presentation.common.architecture.composition.IllegalFragmentInstantiateException
import com.fenvetro.dxmarket.client.presentation.common.architecture.coordinator.createDefaultBackHandler
import com.fenvetro.dxmarket.client.presentation.common.architecture.coordinator.createIndicationFragment
import com.fenvetro.dxmarket.client.presentation.common.architecture.coordinator.createNavGraphLazy
import com.fenvetro.dxmarket.client.presentation.common.generic.indication.DefaultIndicationFragment
import com.fenvetro.aurora.mobile.android.R
import q.J4
import shared.ApiFactory
import shared.BaseFlowCoordinator
import shared.TradingScreenFlowDirections
import shared.directionsOf
import shared.prepareFlowScreen
import shared.rootDirectionsOf

class TradingScreenFlowCoordinator(
    initialData: TradingScreenFlowScope.InitialData,
    private val closeTradingScreenFlow: () -> Unit,
) : BaseFlowCoordinator<QuoteDetailsFlowCoordinatorImpl, DefaultIndicationFragment>() {

    private val parentLink = createNavGraphLazy(R.id.trading_screen_flow)
    private val childLink = createDefaultBackHandler()

    // Creates the child fragments hosted by this flow.
    private val fragmentFactory = lazy { object : FragmentFactory() {
        /**
         * Any other class name throws IllegalFragmentInstantiateException listing the two
         * supported classes, so a new child screen needs a branch here.
         */
        override fun instantiate(classLoader: ClassLoader, className: String): Fragment = when (className) {
            QuoteDetailsFlowCoordinatorImpl::class.java.name -> {
                // The same scope object is passed as quotes scope, details feed, ask feed and UI
                // controller, so the child shares this flow's feeds and controller.
                val data = QuoteDetailsFlowScope.InitialData(
                    quotesFlowScope = scope,
                    preferencesRepository = initialData.prefs,
                    symbolDetailsFeed = scope,
                    uiController = scope,
                    accountHelper = scope.accountHelper,
                    quotesFlowModel = scope.quotesModel,
                    observablePositionsFactory = PipestonePositionsObservablesImpl(scope.context, apiFactory).positions(),
                    symbolAskFeed = scope,
                )
                // closeTradingScreenFlow is passed through unchanged, so the child gets the same
                // close callback this flow received.
                QuoteDetailsFlowCoordinatorImpl(data, closeTradingScreenFlow)
            }
            DefaultIndicationFragment::class.java.name -> createIndicationFragment()
            else -> throw IllegalFragmentInstantiateException(
                className,
                this@TradingScreenFlowCoordinator.javaClass,
                arrayOf(QuoteDetailsFlowCoordinatorImpl::class.java, DefaultIndicationFragment::class.java))
        }
    } }

    /**
     * Built on first access because it needs the arguments and resources. It must not be read
     * before the fragment is attached, or requireArguments() throws.
     */
    private val scope by lazy {
        val symbol = TradingScreenFlowArgs.fromBundle(requireArguments()).symbol
        TradingScreenFlowScope(initialData, symbol, resources)
    }

    /**
     * Nothing here assigns it. It must be set before the quote-details child is created, or
     * reading it throws UninitializedPropertyAccessException.
     */
    lateinit var apiFactory: ApiFactory

    override fun fragmentFactoryLazy() = fragmentFactory

    override fun navGraphLazy() = parentLink
    override fun backHandlerLazy() = childLink

    override fun onStart() {
        super.onStart()
        // Subscribed in onStart and disposed in onStop, so a restart does not add a second one.
        scope.model.state
            .P {
                when (it) {
                    // Loading leads to the indication screen. Ready uses rootDirectionsOf to open
                    // quote details for the symbol read again from the arguments.
                    TradingScreenFlowModel.ScreenState.Loading -> directionsOf(TradingScreenFlowDirections.actionToIndication())
                    TradingScreenFlowModel.ScreenState.Ready -> rootDirectionsOf(
                        TradingScreenFlowDirections.actionToQuoteDetails(TradingScreenFlowArgs.fromBundle(requireArguments()).symbol)
                    )
                }
            }.S(J4.a())
            .X(::navigate)
            .disposeOnStop(viewLifecycleOwner.lifecycle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        prepareFlowScreen(this)
    }
}
