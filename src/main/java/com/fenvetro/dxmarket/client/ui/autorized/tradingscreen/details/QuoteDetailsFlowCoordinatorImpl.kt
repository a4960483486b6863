/*
 * Hosts the quote details flow: one coordinator fragment owns a nav graph and builds each screen,
 * widget, dialog and nested flow in it by hand, passing in the pieces of a shared
 * QuoteDetailsFlowScope. The scope is built lazily from the injected services and the fragment's
 * arguments, so injection in onAttach must finish before anything reads it. Screens call back into
 * the open* methods, which turn requests into navigation actions. Order editing fills the scope's
 * editor holder first and only then navigates. While started, a processing stream adds or removes
 * a placeholder fragment over the current screen.
 */
package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.details

import android.content.Context
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import app.core.ApiFactory
import app.core.FlowCoordinator
import app.core.FragmentComponentBase
import app.core.IndicationEvent
import app.core.NetOrdersWidgetExchange
import app.core.OpenTradingFunction
import app.core.OrderEditorController
import app.core.OrderEditorDataHolder
import app.core.PlaceholderFragment
import app.core.NavActions
import app.core.AppResourceIds
import app.core.DecimalValue
import app.core.QuoteDetailsArgs
import com.fenvetro.aurora.mobile.android.R
import app.core.QuoteDetailsFlowCoordinator
import app.core.bindTo
import app.core.createOnBackPressedCallback
import com.fenvetro.aurora.mobile.android.presentation.notification.Notifier
import com.fenvetro.aurora.mobile.android.repos.config.AppConfigRepo
import com.fenvetro.aurora.mobile.model.order_form.NewOrderDurationType
import com.fenvetro.aurora.mobile.model.order_form.NewOrderType
import com.fenvetro.dxmarket.client.ui.autorized.base.order.details.OrderDetailsFlowCoordinatorImpl
import com.fenvetro.dxmarket.client.ui.autorized.base.order.details.OrderDetailsFlowScope
import com.fenvetro.dxmarket.client.ui.autorized.base.position.details.PositionDetailsFlowCoordinatorImpl
import com.fenvetro.dxmarket.client.ui.autorized.base.position.details.PositionDetailsFlowScope
import com.fenvetro.dxmarket.client.ui.autorized.base.position.net.details.NetPositionDetailsFlowCoordinator
import com.fenvetro.dxmarket.client.ui.autorized.base.position.net.details.PositionDetailsDependencies
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.order.switchable.confirmation.OrderCancelConfirmationDialog
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.positions.switchable.base.confirmation.PositionCloseConfirmationDialog
import com.fenvetro.dxmarket.client.ui.autorized.studies.StudyListFlowCoordinator
import com.fenvetro.dxmarket.client.ui.autorized.studies.StudiesComponent
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.chart.ChartFragment
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.chart.confirmation.ChartPeriodSelectorDialog
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.chart.confirmation.ChartTypeSelectorDialog
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.dividends.ExDividendsWidget
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.financing.FinancingWidget
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.instrumentDetails.InstrumentDetailsWidget
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.netOrders.NetOrdersWidget
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.netPositions.NetPositionsWidget
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.netpl.NetPLWidget
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.tradingHours.TradingHoursWidget
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.details.base.QuoteDetailsFragment
import com.fenvetro.dxmarket.client.ui.generic.indication.DefaultIndicationFragment
import com.fenvetro.dxmarket.client.ui.order.editor.OrderEditorActionEnum
import com.fenvetro.dxmarket.client.ui.order.editor.OrderEditorFragment
import com.fenvetro.dxmarket.client.util.AccountModelDataHolder
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeEnum
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeTO
import dagger.hilt.android.internal.managers.FragmentComponentManager
import javax.inject.Inject
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * closeQuoteDetailsFlow is called only when back is pressed on the quote details destination
 * itself. onCreateOrder receives the market order built in createOrder.
 */
internal class QuoteDetailsFlowCoordinatorImpl(
    initialData: QuoteDetailsFlowScope.InitialData,
    private val closeQuoteDetailsFlow: () -> Unit,
    private val onCreateOrder: OpenTradingFunction
) : FlowCoordinator(), QuoteDetailsFlowCoordinator {

    /**
     * Built on first read, not at construction. createScope needs requireArguments() and the
     * lateinit notifier and apiFactory, so a read before onAttach's inject or without arguments
     * throws instead of returning a scope.
     */
    val scope by lazy { createScope(initialData) }

    override val navGraphId = R.xml.quote_details_flow

    /**
     * Lazy, so the callback and the navController it reads are only touched when the base class
     * first asks for it.
     */
    override val backPressedCallback = lazy {
        createBackPressedCallback()
    }

    @Inject
    lateinit var apiFactory: ApiFactory

    @Inject
    lateinit var notifier: Notifier

    @Inject
    lateinit var appConfigRepo: AppConfigRepo

    /**
     * Maps each known class name to a constructor call that passes the matching exchange or
     * component from the scope. Any other name falls to FragmentFactory's default, which creates
     * the class by reflection and so needs a public no-argument constructor. Every branch reads
     * scope, so the factory must not create fragments before injection.
     */
    override val fragmentFactory = lazy { object : FragmentFactory() {
        override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
            return when (className) {
                QuoteDetailsFragment::class.java.name -> {
                    QuoteDetailsFragment(scope.quoteDetailsConfig)
                }

                ChartFragment::class.java.name -> {
                    ChartFragment(scope.quoteDetailsConfig.chartComponent)
                }

                NetPLWidget::class.java.name -> {
                    NetPLWidget(scope.quoteDetailsConfig.positionHeaderComponent)
                }

                NetPositionsWidget::class.java.name -> {
                    val netPositionsExchange = scope.quoteDetailsConfig.netPositionsComponent
                    NetPositionsWidget(netPositionsExchange)
                }

                NetOrdersWidget::class.java.name -> {
                    val netOrdersExchange: NetOrdersWidgetExchange = scope.quoteDetailsConfig.netOrdersComponent
                    NetOrdersWidget(netOrdersExchange)
                }

                InstrumentDetailsWidget::class.java.name -> {
                    InstrumentDetailsWidget(scope.quoteDetailsConfig.instrumentDetailsComponent)
                }

                FinancingWidget::class.java.name -> {
                    FinancingWidget(exchange = scope.quoteDetailsConfig.financingComponent)
                }

                ExDividendsWidget::class.java.name -> {
                    ExDividendsWidget(initialExchange = scope.quoteDetailsConfig.dividendsComponent)
                }

                TradingHoursWidget::class.java.name -> {
                    TradingHoursWidget(exchange = scope.quoteDetailsConfig.tradingHoursComponent)
                }

                // The same scope object is passed as client, context and chart data source. The
                // studies flow therefore shares this flow's state instead of getting a copy of it.
                StudyListFlowCoordinator::class.java.name -> {
                    val clientScope = scope
                    val contextScope = scope
                    val chartDataHolder =
                        scope.chartData
                    val initialData =
                        StudiesComponent.InitialData(clientScope, contextScope, chartDataHolder)
                    StudyListFlowCoordinator(initialData)
                }

                ChartTypeSelectorDialog::class.java.name -> {
                    ChartTypeSelectorDialog(scope.chartTypeConfirmationExchange)
                }

                ChartPeriodSelectorDialog::class.java.name -> {
                    ChartPeriodSelectorDialog(scope.chartPeriodConfirmationExchange)
                }

                // The indication fragment here gets a stream with a single Idle event, so it shows
                // the idle state and never gets another update from this flow.
                DefaultIndicationFragment::class.java.name -> {
                    val events = Observable.just<IndicationEvent>(IndicationEvent.Idle)
                    DefaultIndicationFragment(events)
                }

                // positionCloseConfirmationExchange is called, not read as a property. A fresh
                // exchange may be handed to each new dialog.
                PositionCloseConfirmationDialog::class.java.name -> {
                    PositionCloseConfirmationDialog(scope.positionCloseConfirmationExchange())
                }

                // Built directly rather than by the default path. addPlaceholderFragment adds it
                // by class, so this factory makes it.
                PlaceholderFragment::class.java.name -> {
                    PlaceholderFragment()
                }

                // The nested flow is given a close action that pops this coordinator's own nav
                // stack. Closing it returns to the previous screen in this flow rather than
                // closing the quote details flow.
                NetPositionDetailsFlowCoordinator::class.java.name -> {
                    val clientScope = scope
                    val contextScope = scope
                    val observablesScope =
                        scope
                    val repo = appConfigRepo
                    val initialData = PositionDetailsDependencies.InitialData(clientScope, contextScope, observablesScope, repo)
                    NetPositionDetailsFlowCoordinator(
                        initialData = initialData,
                        closeNetPositionFlow = {
                            navController.navigateUp()
                        },
                    )
                }

                PositionDetailsFlowCoordinatorImpl::class.java.name -> {
                    val clientScope = scope
                    val contextScope = scope
                    val observablesScope =
                        scope
                    val repo = appConfigRepo
                    val initialData = PositionDetailsFlowScope.InitialData(clientScope, contextScope, observablesScope, repo)
                    PositionDetailsFlowCoordinatorImpl(
                        initialData = initialData,
                        closeFlow = {
                            navController.navigateUp()
                        },
                    )
                }

                // hasOrderData is the scope too, so order details read the order data this flow
                // already holds.
                OrderDetailsFlowCoordinatorImpl::class.java.name -> {
                    val clientScope = scope
                    val contextScope = scope
                    val initialData = OrderDetailsFlowScope.InitialData(
                        hasClient = clientScope,
                        hasContext = contextScope,
                        hasOrderData = scope
                    )
                    OrderDetailsFlowCoordinatorImpl(
                        initialData = initialData,
                        closeOrderDetailsFlow = {
                            navController.navigateUp()
                        }
                    )
                }

                OrderCancelConfirmationDialog::class.java.name -> {
                    OrderCancelConfirmationDialog(scope.orderCancelConfirmationExchange)
                }

                // The editor reads the holder that applyOrderParams filled just before navigation.
                // Dismissing it pops one step in this flow's nav stack.
                OrderEditorFragment::class.java.name -> {
                    val editorData: OrderEditorDataHolder =
                        scope.orderEditorDataHolder
                    val accountHolder: AccountModelDataHolder =
                        scope.accountModel
                    val fragment = OrderEditorFragment(editorData, accountHolder)
                    fragment.dismissCallback = {
                        navController.navigateUp()
                    }
                    fragment
                }

                else -> {
                    super.instantiate(classLoader, className)
                }
            }
        }
    } }

    /**
     * Removes only the first PlaceholderFragment found among the child fragments, and does nothing
     * if there is none. commit() is asynchronous, so the fragment leaves on a later frame.
     */
    private fun removeChildPlaceholder() {
        val placeholderFragment = childFragmentManager.fragments.find {
            it is PlaceholderFragment
        }

        if (placeholderFragment != null) {
            childFragmentManager.beginTransaction()
                .remove(placeholderFragment)
                .commit()
        }
    }

    /**
     * Puts the placeholder in the same container as the current primary navigation fragment, so it
     * covers that screen. If there is no primary navigation fragment, nothing is added.
     */
    private fun addPlaceholderFragment() {
        val primaryNavigationFragment = childFragmentManager.primaryNavigationFragment ?: return
        val primaryNavigationFragmentId = primaryNavigationFragment.id

        val transaction = childFragmentManager.beginTransaction()

        transaction.add(
            /* containerViewId = */ primaryNavigationFragmentId,
            /* clazz = */ PlaceholderFragment::class.java,
            /* args = */ null
        )

        transaction.commit()
    }

    override fun openPositionDetails(accountId: Int, code: String, instrumentSymbol: String) {
        navController.navigate(NavActions.toPositionDetails(accountId, code, instrumentSymbol))
    }

    override fun openOrderDetails(orderId: String, orderGroupId: String, instrumentSymbol: String) {
        navController.navigate(NavActions.toOrderDetails(orderId, orderGroupId, instrumentSymbol))
    }

    /**
     * The editor data must be set before navigating, because the factory's OrderEditorFragment
     * branch reads scope.orderEditorDataHolder when it builds the fragment.
     */
    override fun openOrderEditor(params: OrderEditorController) {
        applyOrderParams(params)
        navController.navigate(NavActions.openOrderEditor())
    }

    override fun openStudiesList(symbol: String) {
        val directions = NavActions.toStudiesList(symbol)
        navController.navigate(directions)
    }

    override fun openNetPositionDetails(accountId: Int, code: String, instrumentSymbol: String) {
        navController.navigate(NavActions.toNetPositionDetails(accountId, code, instrumentSymbol))
    }

    override fun openChartTypeSelector() {
        navController.navigate(NavActions.openChartTypeSelector())
    }

    override fun openChartPeriodSelector() {
        navController.navigate(NavActions.openChartPeriodSelector())
    }

    override fun openClosePositionConfirmation() {
        navController.navigate(NavActions.openClosePositionConfirmation())
    }

    override fun openCloseOrderConfirmation() {
        navController.navigate(NavActions.openCloseOrderConfirmation())
    }

    /**
     * Hands off to the caller-supplied function as a market, good-till-cancelled order with a zero
     * DecimalValue and null for the last parameter. The quote details flow does not open an editor
     * itself for this.
     */
    override fun createOrder(symbol: String, isBuy: Boolean) {
        onCreateOrder(
            symbol,
            isBuy,
            DecimalValue.of(0.0),
            NewOrderType.Market,
            NewOrderDurationType.GTC,
            null
        )
    }

    /**
     * Writes the instrument and action into the shared holder. Only MODIFY_POSITION and
     * CLOSE_POSITION change entryType, to EMPTY and CLOSE. For every other action, entryType keeps
     * whatever value it had before.
     */
    fun applyOrderParams(params: OrderEditorController) {

        with(scope.orderEditorDataHolder) {
            instrumentModel = params.model
            actionType = params.action
        }
        when (params.action) {
            OrderEditorActionEnum.MODIFY_POSITION -> {
                scope.orderEditorDataHolder.entryType =
                    OrderEntryTypeTO().apply { setType(OrderEntryTypeEnum.EMPTY) }
            }

            OrderEditorActionEnum.CLOSE_POSITION -> {
                scope.orderEditorDataHolder.entryType =
                    OrderEntryTypeTO().apply { setType(OrderEntryTypeEnum.CLOSE) }
            }

            else -> Unit
        }
    }

    /**
     * The symbol comes from the fragment's QuoteDetailsArgs bundle, so the coordinator must be
     * created with those arguments set. The scope also holds this coordinator, which lets screens
     * built from it call the open* methods.
     */
    private fun createScope(initialData: QuoteDetailsFlowScope.InitialData): QuoteDetailsFlowScope {
        val symbol = QuoteDetailsArgs.fromBundle(requireArguments()).symbol

        return QuoteDetailsFlowScope(
            initialData = initialData,
            instrumentSymbol = symbol,
            quoteDetailsCoordinator = this,
            resources = resources,
            notifier = notifier,
            apiFactory = apiFactory
        )
    }

    // The fields above are set here, through the activity's fragment component, as the first
    // commit's Hilt fragment base did on attach.
    override fun onAttach(context: Context) {
        // Calling super first attaches the fragment before the component lookup. inject must run
        // before anything reads scope, since scope reads the injected fields.
        super.onAttach(context)
        (FragmentComponentManager(this).generatedComponent() as FragmentComponentBase).inject(this)
    }

    /**
     * The subscription is tied to the view lifecycle, so the stream is disposed when the view is
     * destroyed. Disposal runs refreshScope, which cancels the statistics exchange. A true value
     * adds the placeholder and false removes it, so a true, false pair adds one placeholder and
     * then removes it.
     */
    override fun onStart() {
        super.onStart()

        // A placeholder covers the current screen while processing is in progress
        scope.statisticsExchange.processingUpdates()
            .observeOn(AndroidSchedulers.mainThread()) // the order's answer comes on the connection's thread
            .doOnDispose { refreshScope() }
            .subscribe { isProcessing ->
                if (isProcessing) {
                    addPlaceholderFragment()
                } else {
                    removeChildPlaceholder()
                }
            }
            .bindTo(viewLifecycleOwner.lifecycle)
    }

    /**
     * Runs only from the stream's doOnDispose, so the exchange is cancelled whenever the
     * view-bound subscription ends.
     */
    private fun refreshScope() {
        scope.statisticsExchange.cancel()
    }

    /**
     * Back on the flow's quote details destination closes the whole flow through the supplied
     * function. On any other destination, or when there is no current destination, back pops one
     * step inside this flow's own graph.
     */
    private fun createBackPressedCallback(): OnBackPressedCallback {
        return createOnBackPressedCallback {
            val currentDestination = navController.currentDestination
            if (currentDestination != null && currentDestination.id == AppResourceIds.quoteDetailsDestination) {
                closeQuoteDetailsFlow()
            } else {
                navController.navigateUp()
            }
        }
    }
}
