/*
 * Hosts the navigation flow for one instrument's quote details and builds every screen in it
 * through a custom fragment factory that supplies each one with models from a single lazily built
 * scope. The scope is made from the initial data, the symbol in the fragment arguments, the
 * resources and apiFactory, so apiFactory must be assigned before the first fragment is created or
 * any open method is called. The open methods turn requests from child screens into graph
 * navigations; the order-editor ones first load their parameters into the shared order editor
 * model, so the editor fragment finds them when it is built. The back callback and navigation host
 * are handed out lazily. While started, a cross-screen trading flag adds or removes a placeholder
 * fragment.
 */
package com.fenvetro.dxmarket.client.presentation.autorized.tradingscreen.details

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.navigation.fragment.findNavController
import com.fenvetro.aurora.mobile.android.presentation.orderentry.create.createCashOrderFragment
import com.fenvetro.dxmarket.client.common.extensions.rx.bindToLifecycle
import com.fenvetro.dxmarket.client.presentation.autorized.base.order.details.OrderDetailsFlowCoordinatorImpl
import com.fenvetro.dxmarket.client.presentation.autorized.base.order.details.OrderDetailsFlowScope
import com.fenvetro.dxmarket.client.presentation.autorized.base.position.details.PositionDetailsFlowCoordinatorImpl
import com.fenvetro.dxmarket.client.presentation.autorized.base.position.details.PositionDetailsFlowScope
import com.fenvetro.dxmarket.client.presentation.autorized.base.position.net.details.NetPositionDetailsFlowCoordinator
import com.fenvetro.dxmarket.client.presentation.autorized.base.position.net.details.NetPositionDetailsFlowScope
import com.fenvetro.dxmarket.client.presentation.autorized.portfolio.order.switchable.confirmation.OrderCancelConfirmationDialog
import com.fenvetro.dxmarket.client.presentation.autorized.portfolio.positions.switchable.base.confirmation.PositionCloseConfirmationDialog
import com.fenvetro.dxmarket.client.presentation.autorized.studies.StudyListFlowCoordinator
import com.fenvetro.dxmarket.client.presentation.autorized.studies.StudyListFlowScope
import com.fenvetro.dxmarket.client.presentation.autorized.tradingscreen.base.chart.ChartFragment
import com.fenvetro.dxmarket.client.presentation.autorized.tradingscreen.base.chart.confirmation.ChartPeriodSelectorDialog
import com.fenvetro.dxmarket.client.presentation.autorized.tradingscreen.base.chart.confirmation.ChartTypeSelectorDialog
import com.fenvetro.dxmarket.client.presentation.autorized.tradingscreen.base.dividends.ExDividendsWidget
import com.fenvetro.dxmarket.client.presentation.autorized.tradingscreen.base.financing.FinancingWidget
import com.fenvetro.dxmarket.client.presentation.autorized.tradingscreen.base.instrumentDetails.InstrumentDetailsWidget
import com.fenvetro.dxmarket.client.presentation.autorized.tradingscreen.base.netOrders.NetOrdersWidget
import com.fenvetro.dxmarket.client.presentation.autorized.tradingscreen.base.netPositions.NetPositionsWidget
import com.fenvetro.dxmarket.client.presentation.autorized.tradingscreen.base.netpl.NetPLWidget
import com.fenvetro.dxmarket.client.presentation.autorized.tradingscreen.base.oneclick.OneClickTradingFragment
import com.fenvetro.dxmarket.client.presentation.autorized.tradingscreen.base.tradingHours.TradingHoursWidget
import com.fenvetro.dxmarket.client.presentation.autorized.tradingscreen.details.base.QuoteDetailsFragment
import com.fenvetro.dxmarket.client.presentation.common.architecture.coordinator.createNavGraphLazy
import com.fenvetro.dxmarket.client.presentation.common.architecture.coordinator.createOnBackPressedCallback
import com.fenvetro.dxmarket.client.presentation.common.generic.indication.DefaultIndicationFragment
import com.fenvetro.dxmarket.client.presentation.order.editor.OrderEditorActionEnum
import com.fenvetro.dxmarket.client.presentation.order.editor.fragment.CreateOrderFragment
import com.fenvetro.dxmarket.client.presentation.order.editor.fragment.EditOrderFragment
import com.fenvetro.dxmarket.client.presentation.order.editor.fragment.ModifyPositionFragment
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeEnum
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeTO
import q.LV
import shared.ApiFactory
import shared.EditOrderParams
import shared.FlowCoordinatorBase
import shared.IndicationState
import shared.ModifyPositionParams
import shared.NavGraphs
import shared.OrderEditorParams
import shared.PlaceholderFragment
import shared.QuoteDetailsFlowCoordinator
import shared.QuoteDetailsNavDirections
import shared.ViewIds

class QuoteDetailsFlowCoordinatorImpl(
    initialData: QuoteDetailsFlowScope.InitialData,
    private val closeQuoteDetailsFlow: () -> Unit
) : FlowCoordinatorBase(), QuoteDetailsFlowCoordinator {
    /**
     * Declared lateinit, so reading it before assignment throws
     * UninitializedPropertyAccessException; scope reads it the first time scope is touched.
     */
    lateinit var apiFactory: ApiFactory

    /**
     * Built lazily because requireArguments() and resources only work once the fragment has
     * arguments and is attached. It is built once, and this one scope instance is passed to every
     * child fragment and nested coordinator below.
     */
    private val scope by lazy {
        QuoteDetailsFlowScope(
            initialData,
            requireArguments().let { QuoteDetailsFlowArgs.fromBundle(it).symbol },
            this,
            resources,
            apiFactory
        )
    }

    private val fragmentFactory = object : FragmentFactory() {

        // Matches the requested class name and calls that fragment's constructor with its model,
        // since these fragments take constructor arguments that the default factory cannot supply.
        // The same path runs when child fragments are restored from saved state. Any class not
        // listed falls through to the default no-argument instantiation.
        override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
            return when (className) {
                QuoteDetailsFragment::class.java.name -> {
                    QuoteDetailsFragment(scope.quoteDetailsModel())
                }
                OneClickTradingFragment::class.java.name -> {
                    OneClickTradingFragment(scope.quoteDetailsModel().oneClickTradingModel())
                }
                ChartFragment::class.java.name -> {
                    ChartFragment(scope.quoteDetailsModel().chartModel())
                }
                NetPLWidget::class.java.name -> {
                    NetPLWidget(scope.quoteDetailsModel().netPlModel())
                }
                NetPositionsWidget::class.java.name -> {
                    NetPositionsWidget(scope.quoteDetailsModel().netPositionsModel())
                }
                NetOrdersWidget::class.java.name -> {
                    NetOrdersWidget(scope.quoteDetailsModel().netOrdersModel())
                }
                InstrumentDetailsWidget::class.java.name -> {
                    InstrumentDetailsWidget(scope.quoteDetailsModel().instrumentDetailsModel())
                }
                FinancingWidget::class.java.name -> {
                    FinancingWidget(scope.quoteDetailsModel().financingModel())
                }
                ExDividendsWidget::class.java.name -> {
                    ExDividendsWidget(scope.quoteDetailsModel().exDividendsModel())
                }
                TradingHoursWidget::class.java.name -> {
                    TradingHoursWidget(scope.quoteDetailsModel().tradingHoursModel())
                }
                // The scope fills two of the InitialData parameters, and the studies model fills
                // the third.
                StudyListFlowCoordinator::class.java.name -> {
                    StudyListFlowCoordinator(
                        StudyListFlowScope.InitialData(
                            scope,
                            scope,
                            scope.studiesModel()
                        )
                    )
                }
                ChartTypeSelectorDialog::class.java.name -> {
                    ChartTypeSelectorDialog(scope.chartTypeSelectorModel())
                }
                ChartPeriodSelectorDialog::class.java.name -> {
                    ChartPeriodSelectorDialog(scope.chartPeriodSelectorModel())
                }
                DefaultIndicationFragment::class.java.name -> {
                    // Unlike the other screens, the indication fragment gets nothing from the
                    // scope; it always starts from the Idle state.
                    DefaultIndicationFragment(LV.O(IndicationState.Idle))
                }
                PositionCloseConfirmationDialog::class.java.name -> {
                    PositionCloseConfirmationDialog(scope.positionCloseConfirmationModel())
                }
                PlaceholderFragment::class.java.name -> {
                    PlaceholderFragment()
                }
                // Each nested detail coordinator gets a close lambda that only moves one step up
                // this flow's own graph. Closing it therefore returns to the previous screen here
                // instead of closing the whole quote details flow.
                NetPositionDetailsFlowCoordinator::class.java.name -> {
                    NetPositionDetailsFlowCoordinator(
                        NetPositionDetailsFlowScope.InitialData(scope, scope, scope)
                    ) {
                        navController.navigateUp()
                    }
                }
                PositionDetailsFlowCoordinatorImpl::class.java.name -> {
                    PositionDetailsFlowCoordinatorImpl(
                        PositionDetailsFlowScope.InitialData(scope, scope, scope)
                    ) {
                        navController.navigateUp()
                    }
                }
                OrderDetailsFlowCoordinatorImpl::class.java.name -> {
                    OrderDetailsFlowCoordinatorImpl(
                        OrderDetailsFlowScope.InitialData(scope, scope, scope)
                    ) {
                        navController.navigateUp()
                    }
                }
                OrderCancelConfirmationDialog::class.java.name -> {
                    OrderCancelConfirmationDialog(scope.orderCancelConfirmationModel())
                }
                // The modify-position and edit-order fragments share scope.orderEditorModel(),
                // which applyEditorParams filled just before navigating here.
                ModifyPositionFragment::class.java.name -> {
                    ModifyPositionFragment(
                        scope.orderEditorModel(),
                        scope.accountModelDataHolder(),
                        scope.orderEditorParamsFactory()
                    ) {
                        navController.navigateUp()
                    }
                }
                EditOrderFragment::class.java.name -> {
                    EditOrderFragment(
                        scope.orderEditorModel(),
                        scope.accountModelDataHolder(),
                        scope.orderEditorParamsFactory()
                    ) {
                        navController.navigateUp()
                    }
                }
                // Creating a cash order is delegated to a helper that receives the scope and the
                // nav controller rather than a close lambda.
                CreateOrderFragment::class.java.name -> {
                    createCashOrderFragment(
                        scope,
                        navController
                    )
                }
                else -> super.instantiate(classLoader, className)
            }
        }
    }

    /**
     * Wraps the quoteDetails graph; navigation() returns this holder as is.
     */
    private val navigationHost = createNavGraphLazy(
        this,
        NavGraphs.quoteDetails
    )
    /**
     * Kept lazy so the callback is only created when the host first asks for it through
     * onBackPressedCallback().
     */
    private val backButtonCallback = lazy {
        createOnBackPressedCallback {
            val currentDestination = navController.currentDestination
            // Checks for the start destination of this graph; any other destination is popped
            // locally. If either parent fragment is null, the safe-call chain does nothing and the
            // back press has no effect.
            if (currentDestination?.id == ViewIds.quoteDetailsDestination) {
                // At the start destination the enclosing flow handles going back
                parentFragment?.parentFragment?.findNavController()
                    ?.navigateUp()
            } else {
                // Any deeper destination, such as an order editor or a details flow, is popped
                // within this flow's own graph.
                navController.navigateUp()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must run before super.onCreate, because super.onCreate restores child fragments from
        // saved state and they must be built through this factory to get their models.
        childFragmentManager.fragmentFactory = fragmentFactory
        super.onCreate(savedInstanceState)
    }

    /**
     * The destination fragment is then built by the factory branch for
     * NetPositionDetailsFlowCoordinator, with navigateUp as its close action.
     */
    override fun openNetPositionDetails(accountId: Int, code: String, instrumentSymbol: String) {
        navController.navigate(
            QuoteDetailsNavDirections.toNetPositionDetails(accountId, code, instrumentSymbol)
        )
    }

    override fun openEditOrder(params: EditOrderParams) {
        // The parameters are applied before navigating so the editor model already holds the
        // symbol, action and details when EditOrderFragment is created.
        applyEditorParams(params)
        navController.navigate(QuoteDetailsNavDirections.toEditOrder(params.targetId()))
    }

    override fun openCreateOrder(symbol: String, isBuy: Boolean) {
        // The parameters come from the scope's factory using the same symbol and side that are
        // also passed to the destination's arguments.
        val params = scope.orderEditorParamsFactory().createOrderParams(symbol, isBuy)

        applyEditorParams(params)
        navController.navigate(
            QuoteDetailsNavDirections.toCreateOrder(symbol, isBuy)
        )
    }

    /**
     * Loads the shared order editor model in a fixed order: symbol, then action, then details.
     * Only MODIFY_POSITION and CLOSE_POSITION also set an order entry type; any other action
     * leaves the entry type set by the previous call unchanged.
     */
    fun applyEditorParams(params: OrderEditorParams) {
        scope.orderEditorModel().setInstrumentSymbol(params.instrumentSymbol())
        scope.orderEditorModel().setAction(params.action())
        scope.orderEditorModel().setDetails(params.details())
        // For example, parameters whose action() is CLOSE_POSITION end with an entry type whose
        // type is CLOSE_POSITION.
        when (params.action()) {
            OrderEditorActionEnum.MODIFY_POSITION -> {
                scope.orderEditorModel().setOrderEntryType(
                    OrderEntryTypeTO().apply { setType(OrderEntryTypeEnum.MODIFY_POSITION) }
                )
            }
            OrderEditorActionEnum.CLOSE_POSITION -> {
                scope.orderEditorModel().setOrderEntryType(
                    OrderEntryTypeTO().apply { setType(OrderEntryTypeEnum.CLOSE_POSITION) }
                )
            }
            else -> Unit
        }
    }

    override fun openStudyList() {
        navController.navigate(QuoteDetailsNavDirections.toStudyList())
    }

    override fun openModifyPosition(params: ModifyPositionParams) {
        // Same sequence as openEditOrder: the model is filled first, then ModifyPositionFragment
        // is created by the factory on navigation.
        applyEditorParams(params)
        navController.navigate(
            QuoteDetailsNavDirections.toModifyPosition(params.targetId())
        )
    }

    override fun openIndication() {
        navController.navigate(QuoteDetailsNavDirections.toIndication())
    }

    override fun openOrderDetails(orderId: String, orderGroupId: String, instrumentSymbol: String) {
        navController.navigate(
            QuoteDetailsNavDirections.toOrderDetails(orderId, orderGroupId, instrumentSymbol)
        )
    }

    override fun openQuoteDetails(symbol: String) {
        navController.navigate(
            QuoteDetailsNavDirections.toQuoteDetails(symbol)
        )
    }

    override fun openChartPeriodSelector() {
        navController.navigate(QuoteDetailsNavDirections.toChartPeriodSelector())
    }

    override fun openPositionDetails(accountId: Int, code: String, instrumentSymbol: String) {
        navController.navigate(
            QuoteDetailsNavDirections.toPositionDetails(accountId, code, instrumentSymbol)
        )
    }

    override fun openChartTypeSelector() {
        navController.navigate(QuoteDetailsNavDirections.toChartTypeSelector())
    }

    /**
     * Returns the Lazy itself, so the caller decides when the callback is actually created.
     */
    override fun onBackPressedCallback(): Lazy<OnBackPressedCallback> {
        return backButtonCallback
    }

    override fun navigation() = navigationHost

    /**
     * Adds by class, so the fragment manager builds the fragment through fragmentFactory's
     * PlaceholderFragment branch. The commit is asynchronous.
     */
    private fun addPlaceholder() {
        childFragmentManager
            .beginTransaction()
            .add(ViewIds.placeholderContainer, PlaceholderFragment::class.java, null)
            .commit()
    }

    /**
     * Removes only the first PlaceholderFragment found among the child fragments; when none is
     * present, nothing happens.
     */
    private fun removePlaceholder() {
        childFragmentManager.fragments.find {
            it is PlaceholderFragment
        }?.let { fragment ->
            childFragmentManager
                .beginTransaction()
                .remove(fragment)
                .commit()
        }
    }

    /**
     * The subscription is made on every start and is tied to the view lifecycle through
     * bindToLifecycle.
     */
    override fun onStart() {
        super.onStart()
        // A true value places the placeholder in its container and a false value removes it. Each
        // emission is handled on its own, with no check against the previous value.
        scope.crossScreenTradingProvider().observe()
            .X { isCrossScreenTrading ->
                if (isCrossScreenTrading) {
                    addPlaceholder()
                } else {
                    removePlaceholder()
                }
            }
            .bindToLifecycle(viewLifecycleOwner.lifecycle)
    }
}
