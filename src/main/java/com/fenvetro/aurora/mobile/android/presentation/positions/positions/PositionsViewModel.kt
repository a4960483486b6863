/*
 * View model for a screen that lists open trading positions. At start it subscribes to the
 * repository's positions stream and folds each emission into Data, together with the summed net
 * P/L. UI events enter through onAction into reduce, which logs analytics and then either sends a
 * one-shot Effect or sets or clears the dialog fields in Data. Confirming a dialog clears its
 * field before the repository call, and any failure goes to the notifier instead of into state.
 * The Retry input and the stream in init share retryPolicy, so a user retry resumes a stream that
 * failed.
 */
package com.fenvetro.aurora.mobile.android.presentation.positions.positions

import com.fenvetro.aurora.mobile.android.analytics.Events
import com.fenvetro.aurora.mobile.android.interactors.CurrentAccountInteractor
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ManualRetryPolicy.Companion.Retry
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ManualRetryPolicy.Companion.retryWith
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel
import com.fenvetro.aurora.mobile.android.presentation.base.vm.input
import com.fenvetro.aurora.mobile.android.presentation.notification.Notifier
import com.fenvetro.aurora.mobile.android.repos.position.PositionsRepo
import com.fenvetro.aurora.mobile.android.repos.position.model.PositionData
import com.fenvetro.dxmarket.client.transport.base.ClientDecimal
import com.fenvetro.dxmarket.client.transport.base.DecimalNumber
import kotlinx.coroutines.flow.first

import kotlinx.parcelize.Parcelize

import app.core.Analytics
import app.core.AnalyticsEvent
import app.core.ClosePositionEvent
import app.core.PortfolioAnalytics
import app.core.PortfolioCloseAllClickEvent
import app.core.PortfolioCloseAllConfirmEvent
import app.core.PortfolioCloseAllDismissEvent
import app.core.PortfolioCloseAllFinishEvent
import app.core.PortfolioPositionClickEvent
import app.core.PortfolioPositionCloseClickEvent
import app.core.PortfolioPositionCloseDismissEvent
import app.core.PortfolioPositionsErrorEvent
import app.core.PortfolioPositionsRetryClickEvent
import app.core.PortfolioTabOpenedEvent
import app.core.sumDecimals

class PositionsViewModel(
    private val positions: PositionsRepo,
    private val accounts: CurrentAccountInteractor,
    private val notifier: Notifier,
    private val analytics: Analytics
) : ScreenViewModel<PositionsViewModel.Data>() {

    /**
     * Shared with the stream built in init, so that requestRetry from the Retry input restarts the
     * positions subscription after it has failed.
     */
    private val retryPolicy = Retry()

    /**
     * The UI calls this for every event, and each Input reaches reduce through input().
     */
    val onAction: (Input) -> Unit = input(::reduce)

    init {
        // Keeps the positions and their summed net P/L in state, retrying manually after errors.
        launch {
            // On failure this logs the error message, using an empty string when the message is
            // null, and hands the error to the screen's error handling.
            val states = positions.positions.retryWith(retryPolicy) { error ->
                analytics.track(PortfolioPositionsErrorEvent(error.message.orEmpty()))
                this@PositionsViewModel.error(error)
            }
            // Starts from a default Data and, on each emission, replaces the list and recomputes
            // netPl from every position's fpl while keeping the dialog fields. For example, fpl
            // values of 1.5 and -0.5 give a netPl of 1.0.
            collectToState(states, Data()) { value, data ->
                @Suppress("UNCHECKED_CAST")
                val positions = value as List<PositionData>
                data.copy(netPl = positions.map { it.fpl }.sumDecimals(), positions = positions)
            }
        }
    }

    private suspend fun reduce(input: Input) {
        when (input) {
            Input.ScreenOpen -> {
                analytics.track(PortfolioTabOpenedEvent(Events.Portfolio.PortfolioTab.POSITIONS))
                sendEffect(Effect.Back)
            }

            is Input.OnPositionClick -> {
                analytics.track(PortfolioPositionClickEvent(input.position.instrument.symbol, input.position.code))
                sendEffect(Effect.PositionDetails(input.position))
            }
            is Input.OnPositionCloseClick -> {
                analytics.track(
                    PortfolioPositionCloseClickEvent(
                        input.position.instrument.symbol,
                        input.position.code
                    )
                )
                // A non-null closePosition is the state that shows the close confirmation for that
                // one position.
                updateState { it.copy(closePosition = input.position) }
            }
            is Input.OnPositionCloseConfirmClick -> {
                analytics.track(
                    PortfolioAnalytics.PositionCloseFinishEvent(
                        input.position.instrument.symbol,
                        input.position.code
                    )
                )
                cancel(input.position)
            }

            is Input.CloseAllPositionsClick -> {
                logCloseAllPositionsClickEvent()
                // Stores the position count when the click happens, for example 3 for three
                // positions. Later stream emissions don't update it, and null means the dialog is
                // hidden.
                updateState { it.copy(closeAllPositions = it.positions.size) }
            }
            Input.CloseAllPositionsConfirm -> {
                analytics.track(PortfolioCloseAllConfirmEvent)
                cancelAll()
            }

            is Input.OnPositionCloseDismiss -> {
                logPositionCloseDismiss(input)
                updateState { it.copy(closePosition = null) }
            }
            is Input.OnCloseAllPositionsDismiss -> {
                logCloseAllClickDismiss(input)
                updateState { it.copy(closeAllPositions = null) }
            }

            Input.Retry -> {
                analytics.track(PortfolioPositionsRetryClickEvent)
                retryPolicy.requestRetry()
            }
        }
    }

    private suspend fun logCloseAllPositionsClickEvent() {
        // Reads the current state through withData, so the event carries the same count that the
        // dialog shows.
        withData { analytics.track(PortfolioCloseAllClickEvent(it.positions.size)) }
    }

    private fun logCloseAllClickDismiss(input: Input.OnCloseAllPositionsDismiss) {
        // Exhaustive over ClickSource, so adding a new source means adding a branch here and in
        // logPositionCloseDismiss.
        val event: AnalyticsEvent = when (input.source) {
            Input.ClickSource.HARD_BUTTON -> PortfolioCloseAllFinishEvent.INSTANCE
            Input.ClickSource.SOFT_BUTTON -> PortfolioCloseAllDismissEvent("soft_button")
            Input.ClickSource.OUTSIDE -> PortfolioCloseAllDismissEvent("outside")
        }
        event.logTo(analytics)
    }

    private fun logPositionCloseDismiss(input: Input.OnPositionCloseDismiss) {
        val symbol = input.position.instrument.symbol
        val id = input.position.code
        val event: AnalyticsEvent = when (input.source) {
            Input.ClickSource.HARD_BUTTON -> ClosePositionEvent(symbol, id)
            Input.ClickSource.SOFT_BUTTON -> PortfolioPositionCloseDismissEvent("soft_button", symbol, id)
            Input.ClickSource.OUTSIDE -> PortfolioPositionCloseDismissEvent("outside", symbol, id)
        }
        event.logTo(analytics)
    }

    private suspend fun cancel(position: PositionData) {
        // Clearing the dialog first closes it even if the close call fails or suspends. The list
        // itself only changes when the repository stream emits again.
        updateState { it.copy(closePosition = null) }
        try {
            positions.closePosition(position)
        } catch (t: Throwable) {
            // Errors go to the notifier and never into Data, so state stays as it was apart from
            // the dialog.
            notifier.error(t)
        }
    }

    private suspend fun cancelAll() {
        updateState { it.copy(closeAllPositions = null) }
        try {
            // first() takes the current account once instead of keeping a subscription open.
            val account = accounts.get().first()
            positions.closeAllPositions(account.key)
        } catch (t: Throwable) {
            notifier.error(t)
        }
    }

    /**
     * Parcelable so that the screen state can be written to and restored from a Parcel.
     */
    @Parcelize
    data class Data(
        val netPl: ClientDecimal = DecimalNumber("0"),
        val positions: List<PositionData> = emptyList(),
        val closePosition: PositionData? = null,
        val closeAllPositions: Int? = null
    ) : ScreenViewModel.DataState

    /**
     * Every event that reduce handles. ClickSource records how a confirmation dialog was
     * dismissed, and the dismiss handlers pick an analytics event from it.
     */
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

    /**
     * One-shot navigation requests sent through sendEffect. They are never kept in Data, so
     * restoring the state doesn't replay them.
     */
    interface Effect {
        data class PositionDetails(val position: PositionData) : Effect
        object Back : Effect
    }
}
