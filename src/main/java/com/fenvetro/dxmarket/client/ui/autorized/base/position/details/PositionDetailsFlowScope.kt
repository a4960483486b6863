/*
 * Assembles, lazily and once per scope, the objects behind one position's details, modify and
 * close screens. The position is identified by account id, code and instrument symbol, and two
 * streams track it: one built from the positions source and one read from the positions feed.
 * Opening modify or close stores data first (the order editor holder or the position-to-close
 * subject) and then asks the coordinator to navigate. The close view model reads that stored
 * position when it is first built, so openPositionClose must run before anything reads
 * closePositionViewModel or positionCloseExchange. Several objects cast the context to DataHost.
 */
package com.fenvetro.dxmarket.client.ui.autorized.base.position.details

import android.content.Context
import android.content.res.Resources
import com.fenvetro.aurora.mobile.android.repos.config.AppConfigRepo
import com.fenvetro.aurora.mobile.android.repos.position.model.PositionData
import com.fenvetro.dxmarket.client.ui.autorized.base.position.details.close.ClosePositionPresenter
import com.fenvetro.dxmarket.client.util.AccountModelDataHolder
import com.fenvetro.mobile.dxplatform.api.account.AccountKeyTO
import com.fenvetro.mobile.dxplatform.api.account.AccountTO
import com.fenvetro.mobile.dxplatform.api.account.AccountsRequestTO
import com.fenvetro.mobile.dxplatform.api.account.AccountsResponseTO
import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentTO
import com.fenvetro.mobile.dxplatform.api.position.PositionResponseTO
import com.fenvetro.mobile.dxplatform.api.position.PositionsRequestTO
import com.fenvetro.mobile.dxplatform.api.position.PositionTO
import com.fenvetro.mobile.dxplatform.api.quote.SymbolDetailProvider
import app.core.AccountOptional
import app.core.ApiClient
import app.core.ClientQuoteSource
import app.core.ClosePositionViewModel
import app.core.OrderEntryFactory
import app.core.DefaultOrderEditorObservables
import app.core.OrderEditorUseCase
import com.fenvetro.dxmarket.client.ui.autorized.base.position.details.base.confirmation.DefaultPositionCloseSelectorExchange
import com.fenvetro.dxmarket.client.ui.autorized.base.position.details.base.DefaultPositionDetailsExchange
import app.core.OrderEditorModelProvider
import app.core.ErrorStringProvider
import app.core.Feed
import app.core.ConfigKeys
import app.core.asObservable
import app.core.HasClientModel
import app.core.HasContext
import io.reactivex.Observable
import app.core.ObservableUtils
import app.core.OrderDataFactory
import app.core.OrderEditorDataHolder
import com.fenvetro.dxmarket.client.ui.order.editor.types.providers.preferences.CreateOrderActionPreferencesProvider
import app.core.OrderEditorObservables
import app.core.OrderEditorResolver
import app.core.OrderEditorFactory
import com.fenvetro.dxmarket.client.ui.autorized.base.confirmation.ConfirmationListener
import app.core.PositionDetailsExchange
import app.core.PositionDetailsState
import app.core.PositionsListViewModel
import app.core.PositionsSource
import app.core.DataHost
import app.core.SearchAdapter as PriceErrorStringProvider
import app.core.PortfolioAdapter as QuantityErrorStringProvider
import app.core.QuoteService
import app.core.ErrorMessageResolver
import io.reactivex.subjects.BehaviorSubject
import app.core.FeedKey
import app.core.OrderActions

/**
 * Scope holding the dependencies of the position details flow.
 */
class PositionDetailsFlowScope(
    initialData: InitialData,
    private val accountId: Int,
    private val code: String,
    private val instrumentSymbol: String,
    private val resources: Resources,
    private val coordinator: PositionDetailsFlowCoordinator
) : QuoteService, HasClientModel, HasContext {
    /**
     * The three collaborators are copied out of InitialData so the overridden QuoteService,
     * HasClientModel and HasContext members can delegate to them.
     */
    private val hasPositionsObservables: QuoteService = initialData.hasPositionsObservables
    private val hasClient: HasClientModel = initialData.hasClient
    private val hasContext: HasContext = initialData.context
    private val initialData: InitialData = initialData

    /**
     * Plain lazy uses the default synchronized mode, so concurrent first reads still build a
     * single instance.
     */
    private val orderDataFactoryLazy = lazy { createOrderDataFactory() }

    private val priceErrorProviderLazy = lazy { createPriceErrorProvider() }

    private val quantityErrorProviderLazy = lazy { createQuantityErrorProvider() }

    private val tradeHelperLazy = lazy { createTradeHelper() }

    /**
     * Emits an empty optional whenever the position is missing from a positions update, so
     * subscribers see both its presence and its removal; ObservableUtils.shared wraps the chain
     * for every subscriber of this field.
     */
    private val positionUpdates = ObservableUtils.shared(
        positionsSource().observePositions().map { positions ->
            AccountOptional.ofNullable(positions.filterIsInstance<PositionData>().firstOrNull {
                // All three keys must match; for example, a position with the same code and symbol
                // but another account id is ignored.
                it.accountKey.id == accountId && it.code == code && it.instrument.symbol == instrumentSymbol
            })
        }
    )

    /**
     * The stream is built on first read and then reused for both the close presenter and the
     * details exchange.
     */
    private val positionFromFeedLazy = lazy { createAccountOptionalPositions() }

    private val accountLazy = lazy { createAccountObservable() }

    private val positionsFeedLazy = lazy { createFeed() }

    /**
     * Feed key for the symbol details of the instrument.
     */
    private val symbolDetailsKey = FeedKey(SymbolDetailProvider.instance, "chart_details_$instrumentSymbol")

    /**
     * NONE mode skips locking, so a first read from two threads at once could run the factory
     * twice; the same holds for every NONE-mode lazy below.
     */
    private val orderEditorObservablesLazy = lazy(LazyThreadSafetyMode.NONE) { createOrderEditorObservables() }

    private val orderEditorResolverLazy = lazy(LazyThreadSafetyMode.NONE) { createOrderEditorResolver() }

    /**
     * Position selected for closing.
     */
    private val positionToClose = BehaviorSubject.create<PositionData>()

    /**
     * Close position viewModel.
     */
    private val closePositionViewModelLazy = lazy(LazyThreadSafetyMode.NONE) { createClosePositionViewModel() }

    /**
     * The feature flag is read from AppConfigRepo once per scope and cached.
     */
    private val featureEnabledLazy = lazy { isEnabled() }

    /**
     * Updates of this position, skipping the ones where it is absent.
     */
    val presentPosition: Observable<AccountOptional<PositionData>> = positionsSource().observePositions()
        .map { positions ->
            AccountOptional.ofNullable(positions.filterIsInstance<PositionData>().firstOrNull {
                // Uses the same match as positionUpdates, but this chain is not wrapped by
                // ObservableUtils.shared. Because of the filter, it never reports that the
                // position has disappeared.
                it.accountKey.id == accountId && it.code == code && it.instrument.symbol == instrumentSymbol
            })
        }
        .filter { !it.isEmpty() }

    /**
     * Close position presenter.
     */
    private val positionCloseExchangeLazy = lazy(LazyThreadSafetyMode.NONE) { createClosePresenter() }

    /**
     * Holds the state of position details screen.
     */
    private val positionDetailsStateLazy = lazy(LazyThreadSafetyMode.NONE) { createPositionDetailsState() }

    /**
     * The holder is built on first access, and building it needs the DataHost cast shown in
     * createAccountModelDataHolder.
     */
    private val accountModelDataHolderLazy = lazy(LazyThreadSafetyMode.NONE) { createAccountModelDataHolder() }


    /**
     * Holds order editor data
     */
    private val orderEditorDataHolderLazy = lazy(LazyThreadSafetyMode.NONE) { createOrderEditorDataHolder() }

    /**
     * Building the close selector also forces the shared positionUpdates into use.
     */
    private val positionCloseSelectorExchangeLazy = lazy { createCloseSelector() }
    /**
     * Building this exchange forces the account stream, positionFromFeed and featureEnabled to
     * resolve.
     */
    private val positionDetailsExchangeLazy = lazy { createPositionDetailsExchange() }

    /**
     * Each call asks the wrapped QuoteService again; nothing is cached here.
     */
    override fun positionsSource(): PositionsSource = hasPositionsObservables.positionsSource()

    override fun clientModel() = hasClient.clientModel()

    /**
     * Every feed and use case in this scope gets its ApiClient through this method.
     */
    fun client(): ApiClient = apiClient()

    override val context: Context get() = hasContext.context

    fun context(): Context = context

    private val tradeHelper: OrderActions
        get() = tradeHelperLazy.value

    /**
     * Holds account model data.
     */
    val accountModelDataHolder: AccountModelDataHolder
        get() = accountModelDataHolderLazy.value

    /**
     * Account with the account id of this position, or the first account.
     */
    val account: Observable<AccountTO>
        get() = accountLazy.value

    /**
     * Factories for creating OrderData.
     */
    val orderDataFactory: OrderDataFactory
        get() = orderDataFactoryLazy.value

    /**
     * Resolver for OrderEditor component.
     */
    val orderEditorResolver: OrderEditorResolver
        get() = orderEditorResolverLazy.value

    /**
     * Holds information shown in order editor.
     */
    val orderEditorDataHolder: OrderEditorDataHolder
        get() = orderEditorDataHolderLazy.value

    /**
     * Observables for Input UI components.
     */
    val orderEditorObservables: OrderEditorObservables
        get() = orderEditorObservablesLazy.value

    /**
     * Resolver for validating price entry fields.
     */
    val priceErrorProvider: ErrorStringProvider
        get() = priceErrorProviderLazy.value

    /**
     * Resolver for validating quantity entry fields.
     */
    val quantityErrorProvider: ErrorStringProvider
        get() = quantityErrorProviderLazy.value

    /**
     * Feed of positions.
     */
    val positionsFeed: Feed
        get() = positionsFeedLazy.value

    /**
     * Reading this also builds closePositionViewModel, so it needs a position already pushed
     * through openPositionClose.
     */
    val positionCloseExchange: ClosePositionPresenter
        get() = positionCloseExchangeLazy.value

    /**
     * Throws if no position has been pushed to positionToClose. Once built, later positions pushed
     * through openPositionClose do not replace it.
     */
    val closePositionViewModel: ClosePositionViewModel
        get() = closePositionViewModelLazy.value

    val positionCloseSelectorExchange: ConfirmationListener
        get() = positionCloseSelectorExchangeLazy.value

    val positionDetailsState: PositionDetailsState
        get() = positionDetailsStateLazy.value

    val positionDetailsExchange: PositionDetailsExchange
        get() = positionDetailsExchangeLazy.value

    /**
     * This position as found in the positions feed.
     */
    val positionFromFeed: Observable<AccountOptional<PositionTO>>
        get() = positionFromFeedLazy.value

    /**
     * Because the details exchange receives this value when it is built, later config changes do
     * not reach it.
     */
    val featureEnabled: Boolean
        get() = featureEnabledLazy.value

    /**
     * Data for constructing the PositionDetailsFlowScope.
     */
    data class InitialData(
        val hasClient: HasClientModel,
        val context: HasContext,
        val hasPositionsObservables: QuoteService,
        val appConfigRepo: AppConfigRepo
    )

    /**
     * Builds the OrderDataFactory that the order editor factory and the close view model share.
     */
    private fun createOrderDataFactory(): OrderDataFactory {
        return OrderEntryFactory()
    }

    /**
     * Both error providers take only the Resources passed to the scope.
     */
    private fun createPriceErrorProvider(): ErrorStringProvider {
        return PriceErrorStringProvider(resources)
    }

    private fun createQuantityErrorProvider(): ErrorStringProvider {
        return QuantityErrorStringProvider(resources)
    }

    /**
     * Forces the order data factory and both error providers, which OrderEditorFactory receives
     * together.
     */
    private fun createTradeHelper(): OrderActions {
        return OrderEditorModelProvider(OrderEditorFactory(orderDataFactory, priceErrorProvider, quantityErrorProvider))
    }

    /**
     * Only PositionResponseTO events pass. Matching uses symbol and code alone, so the first
     * position with both wins whatever its account key. No match gives an empty optional.
     */
    private fun createAccountOptionalPositions(): Observable<AccountOptional<PositionTO>> {
        return ObservableUtils.shared(
            positionsFeed.asObservable().ofType(PositionResponseTO::class.java).map { response: PositionResponseTO ->
                AccountOptional.ofNullable(response.getPositions().filterIsInstance<PositionTO>().firstOrNull { position: PositionTO ->
                    position.getInstrument().getSymbol() == instrumentSymbol && position.getCode() == code
                })
            }
        )
    }

    /**
     * Falls back to the first account when none has this id, and to AccountTO.DEFAULT when the list
     * is empty, so subscribers always get a non-null account.
     */
    private fun createAccountObservable(): Observable<AccountTO> {
        // subscribed sets the AccountsRequestTO only when the feed has no request yet. Example:
        // with accounts 5 and 7 and accountId 9, the first account, 5, is emitted.
        return client().getFeed(ConfigKeys.ACCOUNTS).subscribed(AccountsRequestTO()).asObservable().ofType(AccountsResponseTO::class.java).map { response: AccountsResponseTO ->
            response.getAccounts().filterIsInstance<AccountTO>().firstOrNull { account: AccountTO -> account.key.id == accountId }
                ?: response.getAccounts().filterIsInstance<AccountTO>().firstOrNull()
                ?: AccountTO.DEFAULT
        }
    }

    /**
     * The non-null assertion makes this throw until openPositionClose has pushed a value. Only the
     * value present when the lazy first runs is ever used.
     */
    private fun createClosePositionViewModel(): ClosePositionViewModel {
        return ClosePositionViewModel(
            positionToClose.getValue()!!,
            orderDataFactory,
            priceErrorProvider,
            quantityErrorProvider,
            PositionsListViewModel(),
            orderEditorResolver,
            orderEditorObservables
        )
    }

    /**
     * Passes coordinator::close so the presenter can end the flow. The presenter shares
     * positionFromFeed and account with the details exchange.
     */
    private fun createClosePresenter(): ClosePositionPresenter {
        return ClosePositionPresenter(
            closePositionViewModel,
            resources,
            context(),
            client().getFeed(symbolDetailsKey),
            positionFromFeed,
            account,
            instrumentSymbol,
            coordinator::close
        )
    }

    /**
     * Copies only the account key, code and symbol; every other PositionTO field keeps whatever
     * the no-argument constructors give it.
     */
    fun toPositionTO(positionData: PositionData): PositionTO {
        val positionTO = PositionTO()
        val accountKeyTO = AccountKeyTO(positionData.accountKey.id, positionData.accountKey.code)
        positionTO.setAccountKey(accountKeyTO)
        positionTO.setCode(positionData.code)
        val instrumentTO = InstrumentTO()
        instrumentTO.setSymbol(positionData.instrument.symbol)
        positionTO.setInstrument(instrumentTO)
        return positionTO
    }

    /**
     * Evaluated once through featureEnabledLazy.
     */
    private fun isEnabled(): Boolean {
        return initialData.appConfigRepo.isFeatureEnabled()
    }

    /**
     * One PositionDetailsState per scope, created on first access.
     */
    private fun createPositionDetailsState(): PositionDetailsState {
        // Requires the context from InitialData to implement DataHost; otherwise the cast
        // throws ClassCastException on first access.
        return PositionDetailsState(context() as DataHost)
    }

    private fun createAccountModelDataHolder(): AccountModelDataHolder {
        // Same DataHost requirement as the position details state.
        return AccountModelDataHolder(context() as DataHost)
    }

    /**
     * The holder filled by openModify and read by the order editor screen.
     */
    private fun createOrderEditorDataHolder(): OrderEditorDataHolder {
        // Same DataHost requirement as the position details state.
        return OrderEditorDataHolder(context() as DataHost)
    }

    /**
     * Fills the order editor holder with the close trade's model and action, then navigates, so
     * the editor finds its data when it opens.
     */
    fun openModify(positionData: PositionData) {

        // Copy the position data to the order editor data holder.

        val convertedPosition = toPositionTO(positionData)
        // The first call to tradeHelper builds OrderEditorModelProvider, which forces the order
        // data factory and both error providers.
        val tradeData = tradeHelper.closePosition(convertedPosition)
        orderEditorDataHolder.instrumentModel = tradeData.model
        orderEditorDataHolder.actionType = tradeData.action
        // The editor's form (its stop loss and take profit); the first commit's own modify-position
        // form (ModifyPositionOrderActionPreferencesProvider) lacks its view holders.
        orderEditorDataHolder.actionPreferences = CreateOrderActionPreferencesProvider()
        // Navigation comes last so that every holder field is already set.
        coordinator.openModifyPosition()
    }

    /**
     * Publishes the position before navigating, so a close view model built by the new screen can
     * read it from the subject.
     */
    fun openPositionClose(positionData: PositionData) {
        // BehaviorSubject keeps this as the latest value; createClosePositionViewModel takes it
        // when the lazy first runs.
        positionToClose.onNext(positionData)
        coordinator.openPositionClose()
    }

    /** Ends the flow once this position, seen before, is gone from the positions (closed). */
    fun observeNavEvents(): Observable<Unit> = positionUpdates.skipWhile { it.isEmpty() }.filter { it.isEmpty() }.map { }

    /**
     * Only delegates to the coordinator. The close-type choice then comes back through the
     * selector exchange.
     */
    fun openPositionCloseSelectorDialog() {
        coordinator.openPositionCloseTypeDialog()
    }


    /**
     * Gets a positions source and a quote source built on the same ApiClient.
     */
    private fun createOrderEditorObservables(): OrderEditorObservables {
        return DefaultOrderEditorObservables(client(), positionsSource(), ClientQuoteSource(client()))
    }

    /**
     * Error messages are resolved from this scope's Resources.
     */
    private fun createOrderEditorResolver(): OrderEditorResolver {
        return OrderEditorUseCase(client(), ErrorMessageResolver(resources))
    }

    /**
     * subscribed keeps any request already set on the shared positions feed, so PositionsRequestTO
     * is applied only if none exists.
     */
    private fun createFeed(): Feed {
        return client().getFeed(ConfigKeys.POSITIONS).subscribed(PositionsRequestTO())
    }


    private fun createCloseSelector(): ConfirmationListener {
        // Receives positionUpdates and two ways to close: openPositionClose directly, or the
        // lambda, which hands account id, code and symbol to the coordinator's close-by screen.
        return DefaultPositionCloseSelectorExchange(positionUpdates, resources, ::openPositionClose) {
            coordinator.openPositionCloseBy(accountId, code, instrumentSymbol)
        }
    }

    /**
     * The method references route user actions back into this scope. The symbol details feed is
     * obtained with symbolDetailsKey, whose name embeds the instrument symbol.
     */
    private fun createPositionDetailsExchange(): PositionDetailsExchange {
        return DefaultPositionDetailsExchange(
            ::openModify,
            ::openPositionClose,
            ::openPositionCloseSelectorDialog,
            resources,
            context(),
            client().getFeed(symbolDetailsKey),
            account,
            positionFromFeed,
            instrumentSymbol,
            featureEnabled
        )
    }

}

/**
 * The session's shared feeds (accounts, positions, orders) are asked for by the first screen that
 * reads them: nothing in this version subscribes them at login.
 */
internal fun Feed.subscribed(request: app.core.NodeHandle): Feed = also { if (it.currentRequest() == null) it.updateRequest(request) }
