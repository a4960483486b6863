/*
 * Drives the net orders screen: at creation it subscribes to the repository's order groups,
 * re-keys them by the first order's instrument symbol and publishes them as screen state. User
 * inputs pass through a single reducer, which records analytics, emits one-shot view effects and
 * sets or clears the group waiting for cancel confirmation. Load errors are tracked and then
 * handed to error, and OnRetry calls requestRetry on the same policy object the flow was built
 * with. The state is written to and read from a Parcel by hand, in a fixed field order.
 */
package com.fenvetro.aurora.mobile.android.presentation.orders.net_orders

import android.os.Parcel
import android.os.Parcelable
import com.fenvetro.aurora.mobile.android.analytics.Events.Portfolio.PortfolioTab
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
import app.core.NetOrdersEvents
import app.core.PortfolioCloseFinishEvent
import app.core.PortfolioOrderCloseClickEvent
import app.core.PortfolioOrderCloseEvent
import app.core.PortfolioOrdersErrorEvent
import app.core.PortfolioOrdersRetryClickEvent
import app.core.PortfolioTabOpenedEvent

/**
 * Viewmodel responsible for Net orders screen.
 */
internal class NetOrdersViewModel(
    private val orders: OrdersRepo,
    private val notifier: Notifier,
    private val analytics: Analytics
) : ScreenViewModel<NetOrdersViewModel.Data>() {

    /**
     * The one instance links both sides: retryWith in init gets it and the OnRetry branch of
     * reduce calls requestRetry on it, so a second instance would leave the retry button detached
     * from the orders flow.
     */
    private val retryPolicy = Retry()

    /**
     * Input event handler.
     */
    val onAction: (Input) -> Unit = input(::reduce)

    /**
     * Data flow for orders list.
     */
    init {
        launch {
            orders.groups()
                .retryWith(retryPolicy) { e ->
                    analytics.track(PortfolioOrdersErrorEvent(e.message ?: ""))
                    // The analytics event gets an empty string when the exception has no message,
                    // and error(e) runs after tracking.
                    error(e)
                }
                .let { flow ->
                    collectToState(flow, Data()) { groups, data ->
                        @Suppress("UNCHECKED_CAST")
                        val ordersBySymbol = (groups as List<OrderGroupData>).groupBy { it.orders.first().instrument.symbol }
                        // groupBy keeps first-seen order, so groups A and B on symbol X and C on Y
                        // give {X: [A, B], Y: [C]}. A group with no orders would make first()
                        // throw NoSuchElementException.
                        data.copy(groups = ordersBySymbol.toMap())
                    }
                }
        }
    }

    /**
     * Cancels a specified order.
     */
    private suspend fun cancel(order: OrderGroupData) {
        // The dialog state is cleared before the request, so the confirmation closes whatever the
        // outcome. A failure reaches the user only through notifier and is not rethrown to the
        // reducer.
        updateState { it.copy(cancellation = null) }
        runCatching {
            orders.cancelGroup(order)
        }.onFailure { notifier.error(it) }
    }

    /**
     * Input event reducer.
     */
    private suspend fun reduce(input: Input) {
        // Every branch records its analytics event before it changes state or sends an effect.
        when (input) {
            Input.OnScreenOpen -> {
                trackOrdersTab()
                // Done goes out on every OnScreenOpen, not only on the first.
                sendEffect(ViewEffect.Done)
            }

            Input.OnRetry -> {
                trackRetry()
                retryPolicy.requestRetry()
            }

            is Input.OnOrderClick -> {
                trackOrderClick(input)
                sendEffect(ViewEffect.OrderDetails(input.order))
            }

            is Input.OnOrderCancelClick -> {
                trackCancelClick(input)
                // A non-null cancellation is how the state marks the confirmation as open. Dismiss
                // clears it directly, and confirm clears it through cancel.
                updateState { it.copy(cancellation = input.order) }
            }

            is Input.OnOrderCancelDismiss -> {
                trackCancelDismiss(input)
                updateState { it.copy(cancellation = null) }
            }

            is Input.OnOrderCancelConfirm -> {
                trackCancelConfirm(input)
                cancel(input.order)
            }
        }
    }
    
    // region Analytics
    
    private fun trackOrdersTab() {
        analytics.track(PortfolioTabOpenedEvent(PortfolioTab.ORDERS))
    }
    
    private fun trackOrderClick(input: Input.OnOrderClick) {
        analytics.track(
            OrdersItemClickEvent(
                code = getOrderAccount(input.order),
                instrument = getOrderSymbol(input.order),
            )
        )
    }

    private fun trackCancelClick(input: Input.OnOrderCancelClick) {
        analytics.track(
            PortfolioOrderCloseClickEvent(
                code = getOrderAccount(input.order),
                instrument = getOrderSymbol(input.order),
            )
        )
    }
    
    private fun trackCancelConfirm(input: Input.OnOrderCancelConfirm) {
        analytics.track(
            NetOrdersEvents.PortfolioOrdersCloseFinishEvent(
                code = getOrderAccount(input.order),
                instrument = getOrderSymbol(input.order),
            )
        )
    }
    
    /**
     * Each of the three dismiss sources maps to its own event, and all of them carry the same
     * account and symbol pair.
     */
    private fun trackCancelDismiss(input: Input.OnOrderCancelDismiss) {
        val account = getOrderAccount(input.order)
        val symbol = getOrderSymbol(input.order)
        when (input.source) {
            Input.OnOrderCancelDismiss.ClickSource.HARD_BUTTON ->
                analytics.track(OrderCloseFinishEvent(code = account, instrument = symbol))
            Input.OnOrderCancelDismiss.ClickSource.SOFT_BUTTON ->
                analytics.track(PortfolioOrderCloseEvent(code = account, instrument = symbol))
            Input.OnOrderCancelDismiss.ClickSource.OUTSIDE ->
                analytics.track(PortfolioCloseFinishEvent(code = account, instrument = symbol))
        }
    }
    
    private fun trackRetry() {
        analytics.track(PortfolioOrdersRetryClickEvent.INSTANCE)
    }
    
    /**
     * Reads the first order in the group, the same one the grouping in init uses for its key, so
     * the tracked instrument matches the map key of that group.
     */
    private fun getOrderSymbol(order: OrderGroupData): String = order.orders.first().instrument.symbol

    /**
     * Analytics use the account number, while the grouping in init uses the instrument's symbol.
     */
    private fun getOrderAccount(order: OrderGroupData): String = order.orders.first().accountKey.code
    
    // endregion

    /**
     * Parcelable dataclass for [NetOrdersViewModel]
     */
    internal data class Data(
        val groups: Map<String, List<OrderGroupData>> = emptyMap(),
        val cancellation: OrderGroupData? = null,
    ) : ScreenViewModel.DataState {
        private companion object {
            @Suppress("unused") // used by the reflection
            @JvmField
            val CREATOR: Parcelable.Creator<Data> = DataCreator()
        }

        /**
         * Zero means the parcel carries no file descriptors.
         */
        override fun describeContents() = 0

        /**
         * The layout must match DataCreator.createFromParcel field by field. For two symbols with
         * 3 and 1 groups it writes 2, key, 3, three groups, key, 1, one group, then the
         * cancellation.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(groups.size)
            groups.forEach { (key, value) ->
                dest.writeString(key)
                dest.writeInt(value.size)
                // Each group is written as its own Parcelable, and createFromParcel reads back
                // exactly count of them.
                value.forEach { dest.writeParcelable(it, flags) }
            }
            // Written last because createFromParcel reads it last. A null cancellation is written
            // as a null marker and comes back as null.
            dest.writeParcelable(cancellation, flags)
        }

        class DataCreator : Parcelable.Creator<Data> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(source: Parcel): Data {
                val size = source.readInt()
                // The map is sized from the stored count and keeps the written key order. Keys and
                // items are typed as nullable because readString and readParcelable may return
                // null, and the cast in the return makes them non-null without checking.
                val groups = LinkedHashMap<String?, List<OrderGroupData?>>(size).apply {
                    repeat(size) {
                        val key = source.readString()
                        val count = source.readInt()
                        val list = ArrayList<OrderGroupData?>(count)
                        repeat(count) {
                            // Data's class loader is passed so that the OrderGroupData class can
                            // be resolved while unparcelling.
                            list.add(source.readParcelable(Data::class.java.classLoader))
                        }
                        put(key, list)
                    }
                }
                return Data(
                    groups = groups as Map<String, List<OrderGroupData>>,
                    cancellation = source.readParcelable(Data::class.java.classLoader),
                )
            }

            /**
             * Yields a null-filled array of the requested size, as Parcelable.Creator requires.
             */
            override fun newArray(size: Int): Array<Data?> = arrayOfNulls(size)
        }
    }

    /**
     * View input events.
     */
    sealed interface Input {
        /**
         * Called when screen is open
         */
        object OnScreenOpen : Input

        /**
         * Called when retry button is pressed.
         */
        object OnRetry : Input

        /**
         * Called when an order card is clicked.
         */
        data class OnOrderClick(val order: OrderGroupData) : Input

        /**
         * Called when a cancellation clicked.
         */
        data class OnOrderCancelClick(val order: OrderGroupData) : Input

        /**
         * Called when an order cancellation dismissed.
         */
        data class OnOrderCancelDismiss(
            val source: ClickSource,
            val order: OrderGroupData
        ) : Input {
            /**
             * Tells apart the three ways the confirmation can be closed, and trackCancelDismiss
             * picks its event from this value.
             */
            enum class ClickSource { HARD_BUTTON, SOFT_BUTTON, OUTSIDE }
        }

        /**
         * Called when an order cancellation confirmed.
         */
        data class OnOrderCancelConfirm(val order: OrderGroupData) : Input
    }

    /**
     * View events.
     */
    sealed interface ViewEffect {
        /**
         * Navigates to order details screen.
         */
        data class OrderDetails(val order: OrderGroupData) : ViewEffect

        /**
         * Emitted when the screen is opened.
         */
        object Done : ViewEffect
    }
}
