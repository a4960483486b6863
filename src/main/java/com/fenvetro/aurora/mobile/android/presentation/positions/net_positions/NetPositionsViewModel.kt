/*
 * Backs a positions screen by streaming aggregated positions from the repository into a parcelable
 * Data state, along with their summed profit and loss. It also turns user inputs into analytics
 * events, state changes, close requests and one-off effects. The init block starts collection
 * under a manual retry policy, which OnRetry triggers again later. Closing takes two steps: a
 * click stores the pending target in state, then confirm clears it and asks the repository to
 * close, while dismiss clears it without closing. Close failures are passed to the notifier and
 * leave the state unchanged apart from the cleared target.
 */
package com.fenvetro.aurora.mobile.android.presentation.positions.net_positions

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.fenvetro.aurora.mobile.android.analytics.Events
import com.fenvetro.aurora.mobile.android.interactors.CurrentAccountInteractor
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ManualRetryPolicy.Companion.Retry
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ManualRetryPolicy.Companion.retryWith
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel
import com.fenvetro.aurora.mobile.android.presentation.base.vm.input
import com.fenvetro.aurora.mobile.android.presentation.notification.Notifier
import com.fenvetro.aurora.mobile.android.repos.position.PositionsRepo
import com.fenvetro.aurora.mobile.android.repos.position.model.AggregatedPositionData
import com.fenvetro.aurora.mobile.android.repos.position.model.PositionData
import com.fenvetro.dxmarket.client.transport.base.ClientDecimal
import com.fenvetro.dxmarket.client.transport.base.DecimalNumber
import kotlinx.coroutines.flow.first
import kotlinx.parcelize.Parcelize
import app.core.Analytics
import app.core.PortfolioCloseAllClickEvent
import app.core.PortfolioCloseAllConfirmEvent
import app.core.PortfolioCloseAllDismissEvent
import app.core.PortfolioCloseAllFinishEvent
import app.core.NetPositionsEvents
import app.core.PortfolioPositionClickEvent
import app.core.PortfolioPositionCloseClickEvent
import app.core.PortfolioPositionCloseEvent
import app.core.PortfolioPositionCloseFinishEvent
import app.core.PortfolioPositionsErrorEvent
import app.core.PortfolioPositionsRetryClickEvent
import app.core.PortfolioTabOpenedEvent
import app.core.PositionCloseFinishRoute
import app.core.sumDecimals

class NetPositionsViewModel(
    private val positionsRepo: PositionsRepo,
    private val accountsRepo: CurrentAccountInteractor,
    private val notifier: Notifier,
    private val analytics: Analytics
) : ScreenViewModel<NetPositionsViewModel.Data>() {

    /**
     * The same instance is handed to retryWith in init and to requestRetry for OnRetry, which is
     * how a user retry reaches the failed position stream.
     */
    private val retryPolicy = Retry()

    /**
     * Built from reduce, so every Input sent here is handled by the when-branch in reduce.
     */
    val onAction = input(::reduce)

    init {
        launch {
            positionsRepo
                .aggregatedPositions
                .retryWith(retryPolicy) { throwable ->
                    analytics.track(PortfolioPositionsErrorEvent(throwable.message ?: ""))
                    // The error event is tracked before error is called, so an analytics record
                    // exists for each failure the retry policy reports, with an empty message when
                    // the throwable has none.
                    error(throwable)
                }
                .let { flow ->
                    collectToState(flow, Data()) { value, data ->
                        @Suppress("UNCHECKED_CAST")
                        val positions = value as List<AggregatedPositionData>
                        // The total is the sum of every aggregated row's fpl, so two rows with fpl
                        // 10 and -4 give a netPl of 6, and an empty list sums over no values.
                        data.copy(
                            netPl = positions.map { it.fpl }.sumDecimals(),
                            positions = positions
                        )
                    }
                }
        }
    }

    private suspend fun cancel(position: PositionData) {
        // The pending target is cleared before the repository call, so the confirmation is removed
        // even when closing throws.
        updateState { it.copy(closePosition = null) }
        try {
            positionsRepo.closePosition(position)
        } catch (t: Throwable) {
            notifier.error(t)
        }
    }

    private suspend fun cancelAll() {
        updateState { it.copy(closeAllPositions = null) }
        try {
            // Only the first value the account flow emits is used, and its key scopes the
            // close-all request; if reading the account fails, the catch below reports it like a
            // close failure.
            val accountId = accountsRepo.get().first().key
            positionsRepo.closeAllPositions(accountId)
        } catch (t: Throwable) {
            notifier.error(t)
        }
    }

    /**
     * The event reports the count of individual positions inside all aggregated rows, not the
     * number of rows.
     */
    private suspend fun logCloseAllPositionsClickEvent() = withData {
        analytics.track(PortfolioCloseAllClickEvent(it.positions.countPositionsOf()))
    }

    private fun logCloseAllConfirmClick() {
        analytics.track(PortfolioCloseAllConfirmEvent)
    }

    /**
     * A hard-button dismissal is logged as a finish event without a label, while the soft button
     * and an outside tap are logged as dismiss events labelled with their source.
     */
    private fun logCloseAllDismiss(input: Input.OnCloseAllPositionsDismiss) =
        when (input.source) {
            Input.ClickSource.HARD_BUTTON -> PortfolioCloseAllFinishEvent.INSTANCE
            Input.ClickSource.SOFT_BUTTON -> PortfolioCloseAllDismissEvent("soft_button")
            Input.ClickSource.OUTSIDE -> PortfolioCloseAllDismissEvent("outside")
        }.logTo(analytics)

    private fun logPositionCloseClick(input: Input.OnPositionCloseClick) {
        analytics.track(
            PortfolioPositionCloseClickEvent(input.position.instrument.symbol, input.position.accountKey.code)
        )
    }

    private fun logPositionCloseConfirm(input: Input.OnPositionCloseConfirmClick) {
        analytics.track(
            NetPositionsEvents.PositionCloseFinishEvent(input.position.instrument.symbol, input.position.accountKey.code)
        )
    }

    /**
     * Each click source maps to a different event type, all carrying the position's symbol and
     * account code.
     */
    private fun logPositionCloseDismiss(input: Input.OnPositionCloseDismiss) {
        val (_, position) = input
        val symbol = position.instrument.symbol
        val accountCode = position.accountKey.code
        when (input.source) {
            Input.ClickSource.HARD_BUTTON ->
                PortfolioPositionCloseFinishEvent(symbol, accountCode)
            Input.ClickSource.SOFT_BUTTON ->
                PortfolioPositionCloseEvent(symbol, accountCode)
            Input.ClickSource.OUTSIDE ->
                PositionCloseFinishRoute(symbol, accountCode)
        }.logTo(analytics)
    }

    /**
     * Every branch logs analytics before changing state or sending an effect, except
     * OnNetPositionClick, which only sends an effect.
     */
    private suspend fun reduce(input: Input): Unit =
        when (input) {
            is Input.OnPositionClick -> {
                analytics.track(
                    PortfolioPositionClickEvent(input.position.instrument.symbol, input.position.accountKey.code)
                )
                sendEffect(Effect.PositionDetails(input.position))
            }
            is Input.OnNetPositionClick -> sendEffect(Effect.NetPositionDetails(input.position))
            is Input.OnPositionCloseClick -> {
                logPositionCloseClick(input)
                updateState { it.copy(closePosition = input.position) }
            }
            is Input.OnPositionCloseConfirmClick -> {
                logPositionCloseConfirm(input)
                cancel(input.position)
            }
            Input.OnCloseAllPositionsClick -> {
                logCloseAllPositionsClickEvent()
                // The stored count is non-null only while a close-all confirmation is pending, and
                // a count of zero is still stored when there are no positions.
                updateState { it.copy(closeAllPositions = it.positions.countPositionsOf()) }
            }
            Input.OnCloseAllPositionsConfirm -> {
                logCloseAllConfirmClick()
                cancelAll()
            }
            is Input.OnPositionCloseDismiss -> {
                logPositionCloseDismiss(input)
                updateState { it.copy(closePosition = null) }
            }
            is Input.OnCloseAllPositionsDismiss -> {
                logCloseAllDismiss(input)
                updateState { it.copy(closeAllPositions = null) }
            }
            Input.OnPortfolioTabOpened -> {
                analytics.track(PortfolioTabOpenedEvent(Events.Portfolio.PortfolioTab.POSITIONS))
                sendEffect(Effect.PortfolioTabOpened)
            }
            Input.OnRetry -> {
                analytics.track(PortfolioPositionsRetryClickEvent)
                // Re-triggers collection of the position stream through the policy shared with
                // init.
                retryPolicy.requestRetry()
            }
        }

    /**
     * Counts individual positions across all groups, so rows holding 3 and 2 positions give 5.
     */
    private fun List<AggregatedPositionData>.countPositionsOf() =
        sumOf { it.positions.size }

    sealed interface Input {

        data class OnPositionClick(val position: PositionData) : Input
        data class OnNetPositionClick(val position: AggregatedPositionData) : Input

        data class OnPositionCloseClick(val position: PositionData) : Input
        data class OnPositionCloseConfirmClick(val position: PositionData) : Input
        object OnCloseAllPositionsClick : Input
        object OnCloseAllPositionsConfirm : Input
        data class OnPositionCloseDismiss(
            val source: ClickSource,
            val position: PositionData
        ) : Input
        data class OnCloseAllPositionsDismiss(val source: ClickSource) : Input

        object OnPortfolioTabOpened : Input
        object OnRetry : Input

        /**
         * Tells dismiss handlers which control closed the confirmation, which decides the
         * analytics event that gets logged.
         */
        enum class ClickSource {
            HARD_BUTTON,
            SOFT_BUTTON,
            OUTSIDE
        }
    }

    /**
     * Holds the screen state and is Parcelable through Parcelize. A null closePosition or
     * closeAllPositions means no confirmation is pending.
     */
    @Parcelize
    data class Data(
        val netPl: ClientDecimal = DecimalNumber("0"),
        val positions: List<AggregatedPositionData> = emptyList(),
        val closePosition: PositionData? = null,
        val closeAllPositions: Int? = null
    ) : DataState, Parcelable

    /**
     * These are one-off outputs sent through sendEffect for navigation, kept apart from the
     * persistent Data state.
     */
    interface Effect {
        data class PositionDetails(val position: PositionData) : Effect
        data class NetPositionDetails(val position: AggregatedPositionData) : Effect
        object PortfolioTabOpened : Effect
    }
}
