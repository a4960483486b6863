/*
 * Drives the portfolio orders tab by keeping a list of order groups and a pending cancellation in
 * screen state. On start, it collects the repository's group stream into that state. Every UI
 * input goes through reduce, which logs an analytics event first and then either sends a one-off
 * Action or changes state. Cancelling takes three inputs: a click stores the group, a dismiss
 * clears it, and a confirm clears it and calls the repository. A failed load is tracked and then
 * stays stopped until an OnRetry input asks the shared retry policy to resume.
 */
package com.fenvetro.aurora.mobile.android.presentation.orders.orders

import com.fenvetro.aurora.mobile.android.analytics.Events
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ManualRetryPolicy
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ManualRetryPolicy.Companion.Retry
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ManualRetryPolicy.Companion.retryWith
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel
import com.fenvetro.aurora.mobile.android.presentation.base.vm.input
import com.fenvetro.aurora.mobile.android.presentation.notification.Notifier
import com.fenvetro.aurora.mobile.android.repos.order.OrdersRepo
import com.fenvetro.aurora.mobile.android.repos.order.model.OrderGroupData

import app.core.Analytics
import app.core.OrderCloseFinishEvent
import app.core.OrdersItemClickEvent
import app.core.PortfolioCloseFinishEvent
import app.core.PortfolioEvents
import app.core.PortfolioOrderCloseClickEvent
import app.core.PortfolioOrderCloseEvent
import app.core.PortfolioOrdersErrorEvent
import app.core.PortfolioOrdersRetryClickEvent
import app.core.PortfolioTabOpenedEvent

import kotlinx.parcelize.Parcelize

/**
 * [ScreenViewModel] implementation for orders page in portfolio.
 */
class OrdersViewModel(
    private val orders: OrdersRepo,
    private val notifier: Notifier,
    private val analytics: Analytics,
) : ScreenViewModel<OrdersViewModel.Data>() {
    /**
     * The stream built in init and the OnRetry branch of reduce share this one instance, so a
     * retry request reaches that stream.
     */
    private val retryPolicy: ManualRetryPolicy = Retry()

    /**
     * Entry point for the UI; each Input passed here is handed to reduce.
     */
    val onAction: (Input) -> Unit = input(::reduce)

    init {
        launch {
            // Errors from the orders flow are tracked and handled here, then the flow waits until
            // retryPolicy.requestRetry() is called from OnRetry instead of retrying by itself.
            val states = orders.groups().retryWith(retryPolicy) {
                analytics.track(PortfolioOrdersErrorEvent(it.message.orEmpty()))
                // Kotlin's error() throws an IllegalStateException whose message is the
                // throwable's string form.
                error(it)
            }
            // State starts as an empty Data(). Each emission replaces only groups, so a pending
            // cancellation survives list updates.
            collectToState(states, Data()) { groups, data ->
                @Suppress("UNCHECKED_CAST")
                data.copy(groups = groups as List<OrderGroupData>)
            }
        }
    }

    private suspend fun reduce(input: Input) {
        when (input) {
            Input.OnOpen -> {
                trackTabOpened()
                sendEffect(Action.Opened)
            }

            is Input.OnOrderClick -> {
                input.trackOrderClick()
                sendEffect(Action.OrderDetails(input.order))
            }

            is Input.OnOrderCancelClick -> {
                input.trackCancelClick()
                // A non-null cancellation marks this group as awaiting the user's confirm or
                // dismiss.
                updateState { it.copy(cancellation = input.order) }
            }

            is Input.OnOrderCancelDismiss -> {
                input.trackCancelDismiss()
                updateState { it.copy(cancellation = null) }
            }

            is Input.OnOrderCancelConfirm -> {
                input.trackCancelConfirm()
                cancel(input.order)
            }

            Input.OnRetry -> {
                trackRetry()
                retryPolicy.requestRetry()
            }
        }
    }

    /**
     * Cancellation is cleared before the repository call, so the pending group is gone even when
     * cancelGroup throws. Failures go only to the notifier and leave groups untouched.
     */
    private suspend fun cancel(order: OrderGroupData) {
        updateState { it.copy(cancellation = null) }
        try {
            orders.cancelGroup(order)
        } catch (t: Throwable) {
            notifier.error(t)
        }
    }

    /**
     * first() throws NoSuchElementException on an empty orders list. Every tracking helper calls
     * these, so each tracked group needs at least one order, and symbol and account come from that
     * first order only.
     */
    private fun OrderGroupData.getSymbol(): String = this.orders.first().instrument.symbol
    private fun OrderGroupData.getAccountName(): String = this.orders.first().accountKey.code

    private fun trackTabOpened() {
        analytics.track(PortfolioTabOpenedEvent(Events.Portfolio.PortfolioTab.ORDERS))
    }

    private fun Input.OnOrderCancelClick.trackCancelClick() {
        val accountName = order.getAccountName()
        val symbol = order.getSymbol()
        analytics.track(PortfolioOrderCloseClickEvent(symbol, accountName))
    }

    private fun Input.OnOrderCancelConfirm.trackCancelConfirm() {
        val accountName = order.getAccountName()
        val symbol = order.getSymbol()
        analytics.track(PortfolioEvents.PortfolioCloseFinishEvent(symbol, accountName))
    }

    private fun Input.OnOrderCancelDismiss.trackCancelDismiss() {
        val accountName = order.getAccountName()
        val symbol = order.getSymbol()

        // The when result is the event to log: each of the three ways of dismissing maps to its
        // own event class, which is then passed to logTo.
        when (source) {
            Input.OnOrderCancelDismiss.ClickSource.HARD_BUTTON ->
                OrderCloseFinishEvent(symbol, accountName)

            Input.OnOrderCancelDismiss.ClickSource.SOFT_BUTTON ->
                PortfolioOrderCloseEvent(symbol, accountName)

            Input.OnOrderCancelDismiss.ClickSource.OUTSIDE ->
                PortfolioCloseFinishEvent(symbol, accountName)
        }.logTo(analytics)
    }

    private fun Input.OnOrderClick.trackOrderClick() {
        val accountName = order.getAccountName()
        val symbol = order.getSymbol()
        analytics.track(OrdersItemClickEvent(symbol, accountName))
    }

    private fun trackRetry() {
        analytics.track(PortfolioOrdersRetryClickEvent.INSTANCE)
    }

    /**
     * Events sent from the UI through onAction.
     */
    sealed interface Input {
        object OnOpen : Input
        object OnRetry : Input
        data class OnOrderClick(val order: OrderGroupData) : Input
        data class OnOrderCancelClick(val order: OrderGroupData) : Input
        data class OnOrderCancelConfirm(val order: OrderGroupData) : Input
        /**
         * source records how the cancel prompt was closed, and only analytics reads it.
         */
        data class OnOrderCancelDismiss(val source: ClickSource, val order: OrderGroupData) : Input {
            enum class ClickSource {
                HARD_BUTTON,
                SOFT_BUTTON,
                OUTSIDE
            }
        }
    }

    /**
     * One-off effects sent through sendEffect rather than kept in state.
     */
    sealed interface Action {
        object Opened : Action
        data class OrderDetails(val order: OrderGroupData) : Action
    }

    /**
     * Parcelable screen state holding the collected groups and the group awaiting cancel
     * confirmation.
     */
    @Parcelize
    data class Data(
        val groups: List<OrderGroupData> = emptyList(),
        val cancellation: OrderGroupData? = null,
    ) : ScreenViewModel.DataState
}
