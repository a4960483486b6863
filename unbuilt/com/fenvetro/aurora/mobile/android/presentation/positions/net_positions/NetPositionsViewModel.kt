package com.fenvetro.aurora.mobile.android.presentation.positions.net_positions

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.fenvetro.aurora.mobile.android.analytics.Events
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ManualRetryPolicy
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ManualRetryPolicy.Companion.retryable
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel
import com.fenvetro.aurora.mobile.android.presentation.base.vm.inputHandler
import com.fenvetro.aurora.mobile.android.repos.account.AccountsRepo
import com.fenvetro.aurora.mobile.android.repos.position.PositionsRepo
import com.fenvetro.aurora.mobile.android.repos.position.model.AggregatedPositionData
import com.fenvetro.aurora.mobile.android.repos.position.model.PositionData
import com.fenvetro.dxmarket.client.data.transport.base.ClientDecimal
import com.fenvetro.dxmarket.client.data.transport.base.DecimalNumber
import kotlinx.coroutines.flow.first
import kotlinx.parcelize.Parcelize
import app.core.AnalyticsTracker
import common.CloseAllDismissHardButtonAction
import common.CloseAllDismissOutsideAction
import common.CloseAllDismissSoftButtonAction
import common.CloseAllPositionsClickEvent
import common.CloseAllPositionsShownEvent
import common.ErrorEvent
import common.ErrorNotifier
import common.PortfolioTabOpenedEvent
import common.PositionClickEvent
import common.PositionCloseClickEvent
import common.PositionCloseEvents.PositionCloseConfirmEvent
import common.PositionCloseDismissHardButtonAction
import common.PositionCloseDismissOutsideAction
import common.PositionCloseDismissSoftButtonAction
import common.RetryClickEvent
import common.sum

class NetPositionsViewModel(
    private val positionsRepo: PositionsRepo,
    private val accountsRepo: AccountsRepo,
    private val notifier: ErrorNotifier,
    private val analytics: AnalyticsTracker
) : ScreenViewModel<NetPositionsViewModel.Data, NetPositionsViewModel.Effect>() {

    private val retryPolicy = ManualRetryPolicy.of(this)

    val onAction = inputHandler(::reduce)

    init {
        launch {
            positionsRepo
                .positions()
                .retryable(retryPolicy) { throwable ->
                    analytics.track(ErrorEvent(throwable.message ?: ""))
                    onError(throwable)
                }
                .runWithState(Data()) { positions, dt ->
                    dt.copy(
                        netPl = positions.map { it.netPl }.sum(),
                        positions = positions
                    )
                }
        }
    }

    private suspend fun cancel(position: PositionData) {
        // The confirmation is cleared before closing, so the dialog disappears even when the close
        // call fails.
        updateState { copy(closePosition = null) }
        try {
            positionsRepo.close(position)
        } catch (t: Throwable) {
            notifier.report(t)
        }
    }

    private suspend fun cancelAll() {
        // The dialog is hidden before the network call, so a failing or slow close-all does not
        // leave it open; a failure is only reported through the notifier.
        updateState { copy(closeAllPositions = null) }
        try {
            // Only the first account emitted by the accounts flow is closed out, and first() waits
            // until that flow emits once; an empty flow throws and is reported like any other
            // failure.
            val accountId = accountsRepo.accounts().first().key
            positionsRepo.closeAll(accountId)
        } catch (t: Throwable) {
            notifier.report(t)
        }
    }

    private fun logCloseAllPositionsClickEvent() = withState {
        // The shown count is the number of individual positions inside all aggregated entries, not
        // the number of aggregated rows.
        analytics.track(CloseAllPositionsShownEvent(it.positions.countPositionsOf()))
    }

    private fun logCloseAllConfirmClick() {
        analytics.track(CloseAllPositionsClickEvent)
    }

    private fun logCloseAllDismiss(input: Input.OnCloseAllPositionsDismiss) =
        when (input.source) {
            Input.ClickSource.HARD_BUTTON -> CloseAllDismissHardButtonAction
            Input.ClickSource.SOFT_BUTTON -> CloseAllDismissSoftButtonAction
            Input.ClickSource.OUTSIDE -> CloseAllDismissOutsideAction
        }.send(analytics)

    private fun logPositionCloseClick(input: Input.OnPositionCloseClick) {
        analytics.track(
            PositionCloseClickEvent(input.position.instrument.symbol, input.position.accountId)
        )
    }

    private fun logPositionCloseConfirm(input: Input.OnPositionCloseConfirmClick) {
        analytics.track(
            PositionCloseConfirmEvent(input.position.instrument.symbol, input.position.accountId)
        )
    }

    private fun logPositionCloseDismiss(input: Input.OnPositionCloseDismiss) {
        // Destructuring by position relies on the field order of OnPositionCloseDismiss;
        // reordering source and position would swap them here.
        val (_, position) = input
        val instr = position.instrument.symbol
        val acc = position.accountId
        when (input.source) {
            Input.ClickSource.HARD_BUTTON ->
                PositionCloseDismissHardButtonAction(instr, acc)
            Input.ClickSource.SOFT_BUTTON ->
                PositionCloseDismissSoftButtonAction(instr, acc)
            Input.ClickSource.OUTSIDE ->
                PositionCloseDismissOutsideAction(instr, acc)
        }.send(analytics)
    }

    private suspend fun reduce(input: Input): Unit =
        when (input) {
            is Input.OnPositionClick -> {
                analytics.track(
                    PositionClickEvent(input.position.instrument.symbol, input.position.accountId)
                )
                emit(Effect.PositionDetails(input.position))
            }
            is Input.OnNetPositionClick -> emit(Effect.NetPositionDetails(input.position))
            is Input.OnPositionCloseClick -> {
                logPositionCloseClick(input)
                updateState { copy(closePosition = input.position) }
            }
            is Input.OnPositionCloseConfirmClick -> {
                logPositionCloseConfirm(input)
                cancel(input.position)
            }
            Input.OnCloseAllPositionsClick -> {
                logCloseAllPositionsClickEvent()
                // The dialog's count is taken from the positions in state at the moment of the
                // click and is not updated if the stream changes while the dialog is open; null
                // means the dialog is hidden.
                updateState { copy(closeAllPositions = positions.countPositionsOf()) }
            }
            Input.OnCloseAllPositionsConfirm -> {
                logCloseAllConfirmClick()
                cancelAll()
            }
            is Input.OnPositionCloseDismiss -> {
                logPositionCloseDismiss(input)
                updateState { copy(closePosition = null) }
            }
            is Input.OnCloseAllPositionsDismiss -> {
                logCloseAllDismiss(input)
                updateState { copy(closeAllPositions = null) }
            }
            Input.OnPortfolioTabOpened -> {
                analytics.track(PortfolioTabOpenedEvent(Events.Portfolio.PortfolioTab.POSITIONS))
                emit(Effect.PortfolioTabOpened)
            }
            Input.OnRetry -> {
                analytics.track(RetryClickEvent)
                retryPolicy.retry()
            }
        }

    /**
     * Counts the positions inside each aggregated entry, e.g. entries holding 2 and 3 positions
     * give 5.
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
         * Distinguishes how a dialog was dismissed so each source is tracked as its own analytics
         * action.
         */
        enum class ClickSource {
            HARD_BUTTON,
            SOFT_BUTTON,
            OUTSIDE
        }
    }

    /**
     * Data is Parcelable, so every field type, including ClientDecimal and the position models,
     * has to stay parcelable for the state to be saved.
     */
    @Parcelize
    data class Data(
        val netPl: ClientDecimal = DecimalNumber("0"),
        val positions: List<AggregatedPositionData> = emptyList(),
        val closePosition: PositionData? = null,
        val closeAllPositions: Int? = null
    ) : DataState, Parcelable

    interface Effect {
        data class PositionDetails(val position: PositionData) : Effect
        data class NetPositionDetails(val position: AggregatedPositionData) : Effect
        object PortfolioTabOpened : Effect
    }
}
