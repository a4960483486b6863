package com.fenvetro.aurora.mobile.android.presentation.positions.positions

import com.fenvetro.aurora.mobile.android.analytics.Events
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ManualRetryPolicy
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel
import com.fenvetro.aurora.mobile.android.presentation.base.vm.reduces
import com.fenvetro.aurora.mobile.android.repos.account.AccountsRepo
import com.fenvetro.aurora.mobile.android.repos.position.PositionsRepo
import com.fenvetro.aurora.mobile.android.repos.position.model.PositionData
import com.fenvetro.dxmarket.client.data.transport.base.ClientDecimal
import com.fenvetro.dxmarket.client.data.transport.base.DecimalNumber

import kotlinx.parcelize.Parcelize

import app.core.Analytics
import app.core.AnalyticsEvent
import shared.CloseAllDismissHardButtonEvent
import shared.CloseAllDismissOutsideEvent
import shared.CloseAllDismissSoftButtonEvent
import shared.CloseAllPositionsClickEvent
import shared.CloseAllPositionsConfirmEvent
import shared.ClosePositionEvent
import shared.ErrorNotifier
import shared.PortfolioTabEvent
import shared.PositionClickEvent
import shared.PositionCloseClickEvent
import shared.PositionCloseDismissHardButtonEvent
import shared.PositionCloseDismissOutsideEvent
import shared.PositionCloseDismissSoftButtonEvent
import shared.PositionsErrorEvent
import shared.PositionsRetryEvent
import shared.first
import shared.sumDecimals

class PositionsViewModel(
    private val positions: PositionsRepo,
    private val accounts: AccountsRepo,
    private val notifier: ErrorNotifier,
    private val analytics: Analytics
) : ScreenViewModel<PositionsViewModel.Data, PositionsViewModel.Effect>() {

    private val retryPolicy = ManualRetryPolicy.create(this)

    val onAction: (Input) -> Unit = reduces(::reduce)

    init {
        // Keeps the positions and their summed net P/L in state, retrying manually after errors.
        launch {
            // Errors from the positions stream are logged and reported, and the stream then waits
            // for retryPolicy.retry(), which Input.Retry triggers.
            ManualRetryPolicy.withRetry(positions.positions(), retryPolicy) { error ->
                analytics.track(PositionsErrorEvent(error.message.orEmpty()))
                reportError(error)
            }
                .launchFlow(Data()) { pos, data -> data.copy(netPl = pos.map { it.netPl }.sumDecimals(), positions = pos) }
        }
    }

    private suspend fun reduce(input: Input) {
        when (input) {
            Input.ScreenOpen -> {
                analytics.track(PortfolioTabEvent(Events.Portfolio.PortfolioTab.POSITIONS))
                emit(Effect.Back)
            }

            is Input.OnPositionClick -> {
                analytics.track(PositionClickEvent(input.position.instrument.symbol, input.position.id))
                emit(Effect.PositionDetails(input.position))
            }
            is Input.OnPositionCloseClick -> {
                analytics.track(
                    PositionCloseClickEvent(
                        input.position.instrument.symbol,
                        input.position.id
                    )
                )
                // A non-null closePosition marks the single-position confirmation as open for that
                // position.
                setState { copy(closePosition = input.position) }
            }
            is Input.OnPositionCloseConfirmClick -> {
                analytics.track(
                    ClosePositionEvent.Confirm(
                        input.position.instrument.symbol,
                        input.position.id
                    )
                )
                cancel(input.position)
            }

            is Input.CloseAllPositionsClick -> {
                logCloseAllPositionsClickEvent()
                // Inside setState the receiver is Data, so this is the number of positions
                // currently held in state, not the repo. A non-null count marks the close-all
                // confirmation as open.
                setState { copy(closeAllPositions = positions.size) }
            }
            Input.CloseAllPositionsConfirm -> {
                analytics.track(CloseAllPositionsConfirmEvent)
                cancelAll()
            }

            is Input.OnPositionCloseDismiss -> {
                logPositionCloseDismiss(input)
                // Every dismiss source clears the confirmation the same way and differs only in
                // the analytics event it logs.
                setState { copy(closePosition = null) }
            }
            is Input.OnCloseAllPositionsDismiss -> {
                logCloseAllClickDismiss(input)
                setState { copy(closeAllPositions = null) }
            }

            Input.Retry -> {
                analytics.track(PositionsRetryEvent)
                retryPolicy.retry()
            }
        }
    }

    private fun logCloseAllPositionsClickEvent() {
        // The count logged is read from the current state, so it matches the number shown in the
        // close-all confirmation.
        withState { analytics.track(CloseAllPositionsClickEvent(positions.size)) }
    }

    private fun logCloseAllClickDismiss(input: Input.OnCloseAllPositionsDismiss) {
        // The when covers every ClickSource, so adding a new source will not compile until it gets
        // an event here and in logPositionCloseDismiss.
        val event: AnalyticsEvent = when (input.source) {
            Input.ClickSource.HARD_BUTTON -> CloseAllDismissHardButtonEvent
            Input.ClickSource.SOFT_BUTTON -> CloseAllDismissSoftButtonEvent
            Input.ClickSource.OUTSIDE -> CloseAllDismissOutsideEvent
        }
        event.logTo(analytics)
    }

    private fun logPositionCloseDismiss(input: Input.OnPositionCloseDismiss) {
        val symbol = input.position.instrument.symbol
        val id = input.position.id
        val event: AnalyticsEvent = when (input.source) {
            Input.ClickSource.HARD_BUTTON -> PositionCloseDismissHardButtonEvent(symbol, id)
            Input.ClickSource.SOFT_BUTTON -> PositionCloseDismissSoftButtonEvent(symbol, id)
            Input.ClickSource.OUTSIDE -> PositionCloseDismissOutsideEvent(symbol, id)
        }
        event.logTo(analytics)
    }

    private suspend fun cancel(position: PositionData) {
        // The confirmation is cleared before the network call, so the dialog closes even when
        // closing the position then fails.
        setState { copy(closePosition = null) }
        try {
            positions.close(position)
        } catch (t: Throwable) {
            notifier.showError(t)
        }
    }

    private suspend fun cancelAll() {
        // The confirmation is cleared first, just as in cancel, so a failed close-all still
        // dismisses the dialog.
        setState { copy(closeAllPositions = null) }
        try {
            // Only the first emitted current account is taken, and its key chooses which account's
            // positions get closed.
            val account = accounts.currentAccount().first()
            positions.closeAll(account.key)
        } catch (t: Throwable) {
            notifier.showError(t)
        }
    }

    @Parcelize
    data class Data(
        val netPl: ClientDecimal = DecimalNumber("0"),
        val positions: List<PositionData> = emptyList(),
        val closePosition: PositionData? = null,
        val closeAllPositions: Int? = null
    ) : ScreenViewModel.DataState

    sealed interface Input {
        data class OnPositionClick(val position: PositionData) : Input
        data class OnPositionCloseClick(val position: PositionData) : Input
        data class OnPositionCloseConfirmClick(val position: PositionData) : Input
        object CloseAllPositionsClick : Input
        object CloseAllPositionsConfirm : Input
        data class OnPositionCloseDismiss(val source: ClickSource, val position: PositionData) : Input
        data class OnCloseAllPositionsDismiss(val source: ClickSource) : Input
        object ScreenOpen : Input
        object Retry : Input
        enum class ClickSource { HARD_BUTTON, SOFT_BUTTON, OUTSIDE }
    }

    interface Effect {
        data class PositionDetails(val position: PositionData) : Effect
        object Back : Effect
    }
}
