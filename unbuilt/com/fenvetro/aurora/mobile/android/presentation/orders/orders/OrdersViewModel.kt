package com.fenvetro.aurora.mobile.android.presentation.orders.orders

import com.fenvetro.aurora.mobile.android.analytics.Events
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ManualRetryPolicy
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel
import com.fenvetro.aurora.mobile.android.presentation.base.vm.inputHandler
import com.fenvetro.aurora.mobile.android.repos.order.OrdersRepo
import com.fenvetro.aurora.mobile.android.repos.order.model.OrderGroupData

import app.core.AnalyticsTracker
import common.CancelDismissHardButtonEvent
import common.CancelDismissOutsideEvent
import common.CancelDismissSoftButtonEvent
import common.ErrorEvent
import common.ErrorNotifier
import common.OrderCancelClickEvent
import common.OrderCancelEvents
import common.OrderClickEvent
import common.PortfolioTabOpenedEvent
import common.RetryEvent

import kotlinx.parcelize.Parcelize

/**
 * [ScreenViewModel] implementation for orders page in portfolio.
 */
class OrdersViewModel(
    private val orders: OrdersRepo,
    private val notifier: ErrorNotifier,
    private val analytics: AnalyticsTracker,
) : ScreenViewModel<OrdersViewModel.Data, OrdersViewModel.Action>() {
    private val retryPolicy: ManualRetryPolicy = ManualRetryPolicy.manualRetryPolicy(this)

    val onAction: (Input) -> Unit = inputHandler(::reduce)

    init {
        launch {
            // Errors from the orders flow are tracked and handled here, then the flow waits until
            // retryPolicy.retry() is called from OnRetry instead of retrying by itself.
            val states = ManualRetryPolicy.withRetry(orders.ordersFlow(), retryPolicy) {
                analytics.track(ErrorEvent(it.message.orEmpty()))
                handleError(it)
            }
            // Each new list of groups replaces only the groups field, so a pending cancellation
            // survives list refreshes.
            collectState(states, Data()) { groups, dt ->
                dt.copy(groups = groups)
            }
        }
    }

    private suspend fun reduce(input: Input) {
        when (input) {
            Input.OnOpen -> {
                trackTabOpened()
                emit(Action.Opened)
            }

            is Input.OnOrderClick -> {
                input.trackOrderClick()
                emit(Action.OrderDetails(input.order))
            }

            is Input.OnOrderCancelClick -> {
                input.trackCancelClick()
                // A non-null cancellation marks the confirmation as pending; it is cleared on
                // dismiss or on confirm.
                reduceState { copy(cancellation = input.order) }
            }

            is Input.OnOrderCancelDismiss -> {
                input.trackCancelDismiss()
                reduceState { copy(cancellation = null) }
            }

            is Input.OnOrderCancelConfirm -> {
                // Tracking runs before the cancel request, so the confirm event is sent even when
                // cancelling later fails.
                input.trackCancelConfirm()
                cancel(input.order)
            }

            Input.OnRetry -> {
                trackRetry()
                retryPolicy.retry()
            }
        }
    }

    private suspend fun cancel(order: OrderGroupData) {
        // The confirmation dialog is closed before the request starts, so it disappears even if
        // the cancel call fails or takes a while.
        reduceState { copy(cancellation = null) }
        try {
            orders.cancelOrder(order)
        } catch (t: Throwable) {
            notifier.report(t)
        }
    }

    /**
     * Throws NoSuchElementException when the group has no orders, so every tracking helper below
     * requires a non-empty group; only the first order's symbol is reported.
     */
    private fun OrderGroupData.getSymbol(): String = this.orders.first().symbol
    private fun OrderGroupData.getAccountName(): String = this.orders.first().account.name

    private fun trackTabOpened() {
        analytics.track(PortfolioTabOpenedEvent(Events.Portfolio.PortfolioTab.ORDERS))
    }

    private fun Input.OnOrderCancelClick.trackCancelClick() {
        val accountName = order.getAccountName()
        val symbol = order.getSymbol()
        analytics.track(OrderCancelClickEvent(accountName, symbol))
    }

    private fun Input.OnOrderCancelConfirm.trackCancelConfirm() {
        val accountName = order.getAccountName()
        val symbol = order.getSymbol()
        analytics.track(OrderCancelEvents.OrderCancelConfirmEvent(accountName, symbol))
    }

    private fun Input.OnOrderCancelDismiss.trackCancelDismiss() {
        val accountName = order.getAccountName()
        val symbol = order.getSymbol()

        // The when is exhaustive over ClickSource, so adding a source without mapping it to an
        // event breaks compilation.
        when (source) {
            Input.OnOrderCancelDismiss.ClickSource.HARD_BUTTON ->
                CancelDismissHardButtonEvent(accountName, symbol)

            Input.OnOrderCancelDismiss.ClickSource.SOFT_BUTTON ->
                CancelDismissSoftButtonEvent(accountName, symbol)

            Input.OnOrderCancelDismiss.ClickSource.OUTSIDE ->
                CancelDismissOutsideEvent(accountName, symbol)
        }.track(analytics)
    }

    private fun Input.OnOrderClick.trackOrderClick() {
        val accountName = order.getAccountName()
        val symbol = order.getSymbol()
        analytics.track(OrderClickEvent(accountName, symbol))
    }

    private fun trackRetry() {
        analytics.track(RetryEvent)
    }

    sealed interface Input {
        object OnOpen : Input
        object OnRetry : Input
        data class OnOrderClick(val order: OrderGroupData) : Input
        data class OnOrderCancelClick(val order: OrderGroupData) : Input
        data class OnOrderCancelConfirm(val order: OrderGroupData) : Input
        data class OnOrderCancelDismiss(val source: ClickSource, val order: OrderGroupData) : Input {
            enum class ClickSource {
                HARD_BUTTON,
                SOFT_BUTTON,
                OUTSIDE
            }
        }
    }

    sealed interface Action {
        object Opened : Action
        data class OrderDetails(val order: OrderGroupData) : Action
    }

    /**
     * Data is Parcelable, so every field, including each OrderGroupData, must stay parcelable.
     */
    @Parcelize
    data class Data(
        val groups: List<OrderGroupData> = emptyList(),
        val cancellation: OrderGroupData? = null,
    ) : ScreenViewModel.DataState
}
