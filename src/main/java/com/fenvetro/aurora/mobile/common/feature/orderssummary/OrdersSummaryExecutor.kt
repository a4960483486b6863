/*
 * Drives the orders summary store. The Load action starts one long-running collection that follows
 * the current account and sends open-order lists to the reducer. User intents record an analytics
 * event and emit a navigation label without touching state. Messages reach the reducer through
 * dispatch, and labels reach the view through publish.
 */
package com.fenvetro.aurora.mobile.common.feature.orderssummary

import app.core.Analytics
import app.core.GetCurrentAccountBinding
import app.core.GetOpenOrderGroupsUseCase
import app.core.OrdersSummaryOpenWatchlistsClick
import app.core.OrdersSummarySeeAllClick
import app.core.UiState
import app.core.RetryListener
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import com.fenvetro.aurora.mobile.core.exceptions.IOException
import com.fenvetro.aurora.mobile.core.exceptions.coroutines.retryOn
import com.fenvetro.aurora.mobile.core.exceptions.coroutines.retryOnIoError
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

internal class OrdersSummaryExecutor(
    mainContext: CoroutineContext = Dispatchers.Main,
    private val getOpenOrders: GetOpenOrderGroupsUseCase,
    private val getCurrentAccount: GetCurrentAccountBinding,
    private val analytics: Analytics
) :
    CoroutineExecutor<OrdersSummaryContract.OrdersSummaryIntent, HighlightPart, UiState, AllWatchlistsStateProvider, OrdersSummaryContract.OrdersSummaryEffect>(
        mainContext
    ) {

    override fun executeAction(action: HighlightPart) {
        when (action) {
            HighlightPart.Load -> loadData()
        }
    }

    private fun loadData() {
        // Collection runs in the executor's scope, so it lasts until that scope is cancelled
        // rather than finishing after one load.
        scope.launch {
            // Emissions with an unchanged account id are dropped, so only a real switch dispatches
            // AccountSelected (the reducer shows Loading) and restarts the orders request.
            // flatMapLatest cancels the request still running for the previous account.
            getCurrentAccount()
                .distinctUntilChangedBy { it.id }
                .onEach { dispatch(AllWatchlistsStateProvider.AccountSelected(account = it)) }
                .flatMapLatest {
                    getOpenOrders()
                }.map { AllWatchlistsStateProvider.OpenOrdersLoaded(orders = it) }
                .retryOnIoError(retryListener = object : RetryListener<IOException> {
                    override suspend fun onRetry(attempt: Long, timeToRetry: Long, error: IOException) {
                        publish(Network(error, attempt))
                    }
                })
                .retryOn<NoSuchElementException, _>()
                .collect {
                    dispatch(it)
                }
        }
    }

    /**
     * Neither intent dispatches a message. Each one tracks its analytics event first and then
     * publishes the label the view reacts to.
     */
    override fun executeIntent(intent: OrdersSummaryContract.OrdersSummaryIntent) {
        when (intent) {
            OrdersSummaryContract.OrdersSummaryIntent.Click -> {
                analytics.track(OrdersSummarySeeAllClick.INSTANCE)
                publish(OrdersSummaryContract.OrdersSummaryEffect.OrdersSummaryLabel.OpenOrders)
            }

            OrdersSummaryContract.OrdersSummaryIntent.OnTapOpenWatchlists -> {
                analytics.track(OrdersSummaryOpenWatchlistsClick)
                publish(OrdersSummaryContract.OrdersSummaryEffect.OrdersSummaryLabel.ShowWatchlists)
            }
        }
    }

    companion object
}
