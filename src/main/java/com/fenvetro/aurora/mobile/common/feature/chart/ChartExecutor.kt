/*
 * An MVIKotlin executor for a chart screen that turns the Initialize bootstrap action and user
 * intents into ChartUpdate messages for the reducer and ChartEvent labels for the UI.
 * Initialization reads the stored period, starts the bar-history stream, checks the four indicator
 * availability flags, looks up the instrument and follows the current account. Bar requests are
 * driven by one lazily created MutableStateFlow of subscription params; period changes and
 * LoadHistory intents edit that flow instead of restarting the history job. Long-running
 * collectors are kept in job fields or per-namespace maps, so a repeated request cancels the
 * previous collector before launching its replacement.
 */
package com.fenvetro.aurora.mobile.common.feature.chart

import app.core.ChartDataProvider
import app.core.DecimalValue
import app.core.GetChartLayoutUseCase
import app.core.GetChartLibrarySettingsUseCase
import app.core.GetChartWrapperSettingsUseCase
import app.core.GetCurrentAccountBinding
import app.core.GetDXchartsOrderIndicatorsAvailabilityUseCase
import app.core.GetDXchartsPositionIndicatorsAvailabilityUseCase
import app.core.GetInstrumentUseCase
import app.core.GetOpenOrderGroupsUseCase
import app.core.GetOpenPositionsUseCase
import app.core.GetTradingViewOrderIndicatorsAvailabilityUseCase
import app.core.GetTradingViewPositionIndicatorsAvailabilityUseCase
import app.core.RemoveChartLibrarySettingsValueUseCase
import app.core.RetryDelay
import app.core.RetryListener
import app.core.SetChartLayoutUseCase
import app.core.SetChartLibrarySettingsValueUseCase
import app.core.SetChartPeriodUseCase
import app.core.StudyRequestSender
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import com.fenvetro.aurora.mobile.core.exceptions.coroutines.retryOn
import com.fenvetro.aurora.mobile.core.exceptions.coroutines.retryOnIoError
import com.fenvetro.aurora.mobile.common.domain.chart.ChartParamsMapper
import com.fenvetro.aurora.mobile.log.Logger
import com.fenvetro.aurora.mobile.core.exceptions.IOException
import com.fenvetro.aurora.mobile.model.accounts.Account
import com.fenvetro.aurora.mobile.model.chart.Period
import com.fenvetro.aurora.mobile.model.order_form.NewOrderDurationType
import com.fenvetro.aurora.mobile.model.order_form.NewOrderType
import com.fenvetro.aurora.mobile.model.order_form.OrderFormType
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Runs its coroutines in scope on the supplied main context, and dispatches and publishes from
 * there. Several dependencies are named after use cases but typed differently: getChartBarsUseCase
 * is a ChartParamsMapper, getChartPeriodUseCase a ChartDataProvider and
 * setChartWrapperSettingsValueUseCase a StudyRequestSender.
 */
class ChartExecutor(
    private val getInstrumentUseCase: GetInstrumentUseCase,
    private val getChartLibrarySettingsUseCase: GetChartLibrarySettingsUseCase,
    private val getChartBarsUseCase: ChartParamsMapper,
    private val setChartLibrarySettingsValueUseCase: SetChartLibrarySettingsValueUseCase,
    private val removeChartLibrarySettingsValueUseCase: RemoveChartLibrarySettingsValueUseCase,
    private val getChartWrapperSettingsUseCase: GetChartWrapperSettingsUseCase,
    private val setChartWrapperSettingsValueUseCase: StudyRequestSender,
    private val getCurrentAccountUseCase: GetCurrentAccountBinding,
    private val getOpenPositionsUseCase: GetOpenPositionsUseCase,
    private val getOpenOrderGroupsUseCase: GetOpenOrderGroupsUseCase,
    private val getTradingViewPositionIndicatorsAvailabilityUseCase: GetTradingViewPositionIndicatorsAvailabilityUseCase,
    private val getTradingViewOrderIndicatorsAvailabilityUseCase: GetTradingViewOrderIndicatorsAvailabilityUseCase,
    private val getDXchartsPositionIndicatorsAvailabilityUseCase: GetDXchartsPositionIndicatorsAvailabilityUseCase,
    private val getDXchartsOrderIndicatorsAvailabilityUseCase: GetDXchartsOrderIndicatorsAvailabilityUseCase,
    private val getChartLayoutUseCase: GetChartLayoutUseCase,
    private val setChartLayoutUseCase: SetChartLayoutUseCase,
    private val getChartPeriodUseCase: ChartDataProvider,
    private val setChartPeriodUseCase: SetChartPeriodUseCase,
    main: CoroutineContext,
    private val logger: Logger,
) : CoroutineExecutor<ChartFeature.Action, ChartAction, ChartFeature.ChartState, ChartUpdate, ChartFeature.ChartEvent>(main) {

    // Each of these three fields holds the one active collector for its stream; the loader cancels
    // the old job before storing the new one, so at most one collector per stream is left running.
    private var historyJob: Job? = null
    private var ordersJob: Job? = null
    private var positionsJob: Job? = null

    // Keyed by namespace: loading the same namespace again cancels and replaces its job, while
    // different namespaces keep collecting side by side.
    private val librarySettingsJobs = mutableMapOf<String, Job>()
    private val wrapperSettingsJobs = mutableMapOf<String, Job>()
    private val savedLayoutJobs = mutableMapOf<String, Job>()

    // Created on first access rather than at construction, so the seed values come from state() as
    // it is at that moment.
    private val lazyParams = lazy { createState() }
    private val subscriptionParams get() = lazyParams.value

    // Seeds the params from the current symbol and period with fromMillis null, which means a
    // request with no start point.
    private fun createState(): MutableStateFlow<ChartSubscriptionParams> {
        val chartState = state()
        val params = ChartSubscriptionParams(
            symbol = chartState.symbol,
            period = chartState.period,
            fromMillis = null
        )

        return MutableStateFlow(params)
    }

    // Dispatches first so the reducer shows the new period at once, saves it in a separate
    // coroutine, then resets fromMillis so the running history stream requests the new period from
    // its default start. For example, (S, A, 1000) becomes (S, B, null).
    fun changePeriod(period: Period) {
        dispatch(ChartUpdate.PeriodChanged(period))
        scope.launch { setChartPeriodUseCase(period) }
        subscriptionParams.update { currentValue ->
            currentValue.copy(period = period, fromMillis = null)
        }
    }

    // The four checks run in separate coroutines and finish in any order; each takes only the
    // first emitted value, so later changes in availability are not followed.
    fun configureDisabledFeatures() {
        scope.launch {
            val isEnabled = getTradingViewPositionIndicatorsAvailabilityUseCase().first()
            dispatch(ChartUpdate.TradingViewPositionIndicatorsAvailability(isEnabled))
        }

        scope.launch {
            val isEnabled = getTradingViewOrderIndicatorsAvailabilityUseCase().first()
            dispatch(ChartUpdate.TradingViewOrderIndicatorsAvailability(isEnabled))
        }

        scope.launch {
            val isEnabled = getDXchartsPositionIndicatorsAvailabilityUseCase().first()
            dispatch(ChartUpdate.DXchartsPositionIndicatorsAvailability(isEnabled))
        }

        scope.launch {
            val isEnabled = getDXchartsOrderIndicatorsAvailabilityUseCase().first()
            dispatch(ChartUpdate.DXchartsOrderIndicatorsAvailability(isEnabled))
        }
    }

    // Initialize is the only bootstrap action handled here.
    override fun executeAction(action: ChartAction) {
        when (action) {
            is ChartAction.Initialize -> initialize(action.tradingViewLayoutSavingEnabled)
        }
    }

    // Set and remove calls for settings are launched without waiting, and no update is dispatched
    // for them here.
    override fun executeIntent(intent: ChartFeature.Action) {
        when (intent) {
            is ChartFeature.Action.LoadHistory -> updateSymbol(intent)
            is ChartFeature.Action.ChangePeriod -> changePeriod(intent.period)
            is ChartFeature.Action.LoadLibrarySettings -> subscribeToLibrarySettingsUpdates(intent.namespace)
            is ChartFeature.Action.SetLibrarySettingsValue ->
                scope.launch {
                    setChartLibrarySettingsValueUseCase(intent.namespace, intent.key, intent.value)
                }
            is ChartFeature.Action.RemoveLibrarySettingsValue ->
                scope.launch {
                    removeChartLibrarySettingsValueUseCase(intent.namespace, intent.key)
                }
            is ChartFeature.Action.LoadWrapperSettings -> subscribeToWrapperSettingsUpdates(intent.namespace)
            is ChartFeature.Action.SetWrapperSettingsValue ->
                scope.launch {
                    setChartWrapperSettingsValueUseCase.request(intent.namespace, intent.key, intent.value)
                }
            is ChartFeature.Action.NewOrderButtonClick ->
                placeOrder(intent.price, intent.orderType, intent.isBuy, intent.size)
            is ChartFeature.Action.LoadPositions -> loadPositions()
            is ChartFeature.Action.LoadOrders -> loadOrders()
            is ChartFeature.Action.LoadSavedLayout -> subscribeToSavedLayout(intent.namespace)
            is ChartFeature.Action.SetChartLayout -> setChartLayout(intent.namespace, intent.layout, intent.id)
        }
    }

    // Returns without publishing anything when the instrument or the account cash type is still
    // unknown, or when no side is given and there are no bars to derive it from.
    fun placeOrder(price: DecimalValue, type: NewOrderType, isBuy: Boolean?, size: DecimalValue?) {
        val chartState = state()
        val symbol = chartState.symbol

        val instrument = chartState.instrument ?: return
        // The price is rounded HALF_UP to the instrument's precision; with precision 2, 1.2345
        // becomes 1.23 and 1.235 becomes 1.24.
        val roundedPrice = DecimalValue(price.valueOrNull()!!.setScale(instrument.precision, java.math.RoundingMode.HALF_UP), false)

        val currentAccountCashType = chartState.accountCashType ?: return
        // No side given: buy if the first bar's close is above the chosen price
        val resolvedIsBuy = isBuy ?: run {
            // The return inside run leaves placeOrder itself. With a rounded price of 100, a close
            // of 105 gives buy, a close of 95 gives sell, and no bar means nothing is published.
            chartState.bars?.bars?.firstOrNull()?.let { bar ->
                bar.close > roundedPrice
            } ?: return
        }

        // The order form always opens with GTC duration, and its form type comes from the account
        // cash type.
        publish(
            OpenNewOrderForm(
                symbol,
                toOrderFormType(currentAccountCashType),
                resolvedIsBuy,
                roundedPrice,
                type,
                NewOrderDurationType.GTC,
                size
            )
        )
    }

    // Reading the period is asynchronous, so the history, availability, symbol and account work
    // below starts without waiting for it.
    fun initialize(layoutSavingEnabled: Boolean) {
        scope.launch {
            val period = getChartPeriodUseCase().first()
            dispatch(ChartUpdate.Initialize(layoutSavingEnabled, period))
            // Reads state() after the dispatch, so the params take the period as the reducer
            // stored it rather than the raw value that was read.
            subscriptionParams.update { currentValue ->
                val chartState = state()
                currentValue.copy(period = chartState.period)
            }
        }
        subscribeToHistory()
        configureDisabledFeatures()
        resolveSymbol()
        subscribeToAccountUpdates()
    }

    // Takes only period and from from the intent; the symbol stays as it was seeded from state.
    fun updateSymbol(intent: ChartFeature.Action.LoadHistory) {
        // LoadHistory only changes the request params; the running history subscription picks the
        // change up from subscriptionParams.
        subscriptionParams.update { currentValue ->
            currentValue.copy(period = intent.period, fromMillis = intent.from)
        }
    }

    // Flattens every open order group into a single order list. On an error the catch emits one
    // empty list, and collection then ends until loadOrders is called again.
    fun loadOrders() {
        ordersJob?.cancel()

        ordersJob = scope.launch {
            getOpenOrderGroupsUseCase()
                .catch { emit(emptyList()) }
                .map { orders -> ChartUpdate.OrderListUpdate(orders.flatMap { it.orders }) }
                .collect(::dispatch)
        }
    }

    // The catch sits after map, so a failure either upstream or in the mapping is replaced by one
    // empty position list, and the stream then ends.
    fun loadPositions() {
        positionsJob?.cancel()

        positionsJob = scope.launch {
            getOpenPositionsUseCase()
                .map { positions -> ChartUpdate.PositionListUpdate(positions) }
                .catch { emit(ChartUpdate.PositionListUpdate(emptyList())) }
                .collect(::dispatch)
        }
    }

    // The symbol is captured before launching, so the lookup uses the symbol as it is at call
    // time. There is one lookup with no retry, and exception types other than the three caught are
    // not handled here.
    fun resolveSymbol() {
        val chartState = state()
        val symbol = chartState.symbol
        scope.launch {
            try {
                getInstrumentUseCase(symbol).first().let { instrument ->
                    dispatch(ChartUpdate.InstrumentInfoUpdate(instrument))
                }
            } catch (e: NoSuchElementException) {
                // NoSuchElementException is what first() throws on a flow that completes without
                // emitting.
                logger.error("Could not find symbol $symbol", e)
                publish(ChartFeature.ChartEvent.ChartError.SymbolNotFoundError(e))
            } catch (e: IOException) {
                logger.error("IO failure prevented loading symbol $symbol", e)
                publish(ChartFeature.ChartEvent.ChartError.NetworkError)
            } catch (e: NumberFormatException) {
                logger.error("NumberFormatException failure prevented loading symbol $symbol", e)
                publish(ChartFeature.ChartEvent.ChartError.NotExpectedError)
            }
        }
    }

    // LayoutSaved is published only after the save call returns, and carries the caller's id so
    // the UI can match the event to its request.
    fun setChartLayout(namespace: String, layout: String, id: String) {
        scope.launch {
            setChartLayoutUseCase(namespace, layout)
            publish(ChartFeature.ChartEvent.LayoutSaved(id))
        }
    }

    fun subscribeToHistory() {
        historyJob?.cancel()

        historyJob = scope.launch {
            // The bar request follows subscriptionParams: every change to period or fromMillis
            // re-maps the parameters, and while period is null nothing is requested.
            getChartBarsUseCase.mapParams(subscriptionParams.mapNotNull { it.toDomainParams() })
                .retryOn<IOException, _>(
                    attempts = Long.MAX_VALUE,
                    initialDelay = RetryDelay.constantMillis(1_000),
                    retryListener = { _, _, _ -> publish(ChartFeature.ChartEvent.ChartError.NetworkError) }
                )
                .retryOn<NumberFormatException, _>(
                    attempts = Long.MAX_VALUE,
                    initialDelay = RetryDelay.constantMillis(1_000),
                    retryListener = { _, _, _ -> publish(ChartFeature.ChartEvent.ChartError.NotExpectedError) }
                )
                .collect { bars -> dispatch(ChartUpdate.BarsUpdate(bars)) }
        }
    }

    // Dispatches every settings emission for the namespace, tagged with that namespace, until it
    // is replaced or the scope ends.
    fun subscribeToLibrarySettingsUpdates(namespace: String) {
        librarySettingsJobs[namespace]?.cancel()

        librarySettingsJobs[namespace] = scope.launch {
            getChartLibrarySettingsUseCase(namespace)
                .map { settings -> ChartUpdate.ChartLibrarySettingsUpdate(namespace, settings) }
                .collect(::dispatch)
        }
    }

    // Follows the saved layout for one namespace, so saving through setChartLayout can show up
    // here as a LayoutUpdate if that store emits on change.
    fun subscribeToSavedLayout(namespace: String) {
        savedLayoutJobs[namespace]?.cancel()

        savedLayoutJobs[namespace] = scope.launch {
            getChartLayoutUseCase(namespace)
                .map { layout -> ChartUpdate.LayoutUpdate(namespace, layout) }
                .collect(::dispatch)
        }
    }

    fun subscribeToWrapperSettingsUpdates(namespace: String) {
        wrapperSettingsJobs[namespace]?.cancel()

        wrapperSettingsJobs[namespace] = scope.launch {
            getChartWrapperSettingsUseCase(namespace)
                .map { settings -> ChartUpdate.ChartWrapperSettingsUpdate(namespace, settings) }
                .collect(::dispatch)
        }
    }

    // Unlike the history stream, the account stream retries IO and NumberFormatException failures
    // every second without publishing any event, so the UI is not told about them.
    private fun subscribeToAccountUpdates() {
        scope.launch {
            getCurrentAccountUseCase()
                .retryOnIoError(
                    attempts = Long.MAX_VALUE,
                    initialDelay = RetryDelay.constantMillis(1_000),
                    retryListener = RetryListener.noOp()
                )
                .retryOn<NumberFormatException, _>(
                    attempts = Long.MAX_VALUE,
                    initialDelay = RetryDelay.constantMillis(1_000),
                    retryListener = RetryListener.noOp()
                )
                .map { account -> ChartUpdate.AccountUpdate(account) }
                .collect(::dispatch)
        }
    }

    // A null period means nothing is requested yet; a null fromMillis means a request without a
    // start point.
    data class ChartSubscriptionParams(
        val symbol: String,
        val period: Period?,
        val fromMillis: Long? = null
    ) {
        /**
         * (S, null, 5) maps to null, which mapNotNull then drops; (S, P, 5) maps to request params
         * with symbol S, period P and start 5.
         */
        fun toDomainParams(): ChartParamsMapper.ChartRequestParams? {
            return period?.let { ChartParamsMapper.ChartRequestParams(symbol, it, fromMillis) }
        }
    }

    companion object {
        /**
         * Unknown cash types fall back to the margin form, the same as Margin.
         */
        private fun toOrderFormType(type: Account.CashType): OrderFormType =
            when (type) {
                Account.CashType.Cash -> OrderFormType.Cash
                Account.CashType.Margin, Account.CashType.Unknown -> OrderFormType.Margin
            }
    }
}
