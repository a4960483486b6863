package com.fenvetro.aurora.mobile.common.feature.orderssummary

import app.core.AppDispatchers
import app.core.Analytics
import app.core.BasePresenter
import app.core.GetCurrentAccountBinding
import app.core.GetOpenOrderGroupsUseCase
import app.core.OrdersSummaryOpenWatchlistsClick
import app.core.OrdersSummarySeeAllClick
import app.core.RetryListener
import com.fenvetro.aurora.mobile.core.exceptions.IOException
import com.fenvetro.aurora.mobile.core.exceptions.coroutines.retryOn
import com.fenvetro.aurora.mobile.core.exceptions.coroutines.retryOnIoError
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

internal class OrdersSummaryExecutor(
    mainContext: CoroutineContext = AppDispatchers.main(),
    private val getOpenOrders: GetOpenOrderGroupsUseCase,
    private val getCurrentAccount: GetCurrentAccountBinding,
    private val analytics: Analytics
) :
    BasePresenter<HighlightPart, AllWatchlistsStateProvider, OrdersSummaryContract.OrdersSummaryIntent, OrdersSummaryContract.OrdersSummaryEffect>(
        mainContext
    ) {

    override fun handleAction(action: HighlightPart) {
        when (action) {
            HighlightPart.Load -> loadData()
        }
    }

    private fun loadData() {
        scope.launch {
            // Only a change of account id restarts loading, so re-emissions of the same account do
            // not reset the screen to loading.
            getCurrentAccount()
                .distinctUntilChangedBy { it.id }
                .onEach { dispatch(AllWatchlistsStateProvider.AccountSelected(account = it)) }
                .flatMapLatest {
                    getOpenOrders()
                }.map { AllWatchlistsStateProvider.OpenOrdersLoaded(orders = it) }
                .retryOnIoError(handler = object : RetryListener<IOException> {
                    // Each failed attempt is surfaced as a network error label carrying the
                    // attempt number, while the flow keeps retrying.
                    override suspend fun handleIoError(attempt: Long, timeToRetry: Long, error: IOException) {
                        publishLabel(OrdersNetworkError(error, attempt))
                    }
                })
                .retryOn<NoSuchElementException>()
                .collect {
                    dispatch(it)
                }
        }
    }

    /**
     * Each click is tracked in analytics before the navigation label is published.
     */
    override fun handleIntent(intent: OrdersSummaryContract.OrdersSummaryIntent) {
        when (intent) {
            OrdersSummaryContract.OrdersSummaryIntent.Click -> {
                analytics.track(OrdersSummarySeeAllClick)
                publishLabel(OrdersSummaryContract.OrdersSummaryEffect.OrdersSummaryLabel.OpenOrders)
            }

            OrdersSummaryContract.OrdersSummaryIntent.OnTapOpenWatchlists -> {
                analytics.track(OrdersSummaryOpenWatchlistsClick)
                publishLabel(OrdersSummaryContract.OrdersSummaryEffect.OrdersSummaryLabel.ShowWatchlists)
            }
        }
    }

    companion object
}
