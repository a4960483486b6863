/*
 * Loads the positions summary for the current account and turns taps on it into analytics events
 * and navigation labels. A Load action starts one long-lived collection that follows the current
 * account and dispatches AccountChanged and PositionsLoaded messages. That collection also
 * publishes a Network label for each retried IO failure. OnTap reads the current UiState to find
 * the tapped row before it tracks and publishes, while OnTapAll needs no state.
 */
package com.fenvetro.aurora.mobile.common.feature.positionssummary

import com.fenvetro.aurora.mobile.common.feature.positionssummary.PositionsSummaryContract.PositionsSummaryEffect
import com.fenvetro.aurora.mobile.common.feature.positionssummary.PositionsSummaryContract.PositionsSummaryIntent
import com.fenvetro.aurora.mobile.common.feature.positionssummary.PositionsSummaryContract.PositionsSummaryState
import com.fenvetro.aurora.mobile.log.Logger
import com.fenvetro.aurora.mobile.core.exceptions.coroutines.retryOn
import com.fenvetro.aurora.mobile.core.exceptions.coroutines.retryOnIoError
import com.fenvetro.aurora.mobile.model.accounts.Account
import app.core.Analytics
import app.core.GetAggregatedPositionsUseCase
import app.core.GetCurrentAccountBinding
import app.core.RetryDelay
import app.core.UiState
import app.core.ViewAllPositionsEvent
import app.core.ViewPositionEvent
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class PositionsSummaryExecutor(
    mainContext: CoroutineContext = Dispatchers.Main,
    private val getAggregatedPositions: GetAggregatedPositionsUseCase,
    private val getCurrentAccount: GetCurrentAccountBinding,
    private val analytics: Analytics,
    private val logger: Logger,
) : CoroutineExecutor<PositionsSummaryIntent, PositionsSummaryAction, UiState, PositionsSummaryMessage, PositionsSummaryEffect>(mainContext) {

    companion object

    private fun loadPositions() {
        scope.launch {
            // Only a change of account id dispatches AccountChanged again; through flatMapLatest,
            // that change also cancels the previous account's positions flow and starts a new one.
            getCurrentAccount()
                .distinctUntilChangedBy { it.id }
                .onEach { account ->
                    dispatch(PositionsSummaryMessage.AccountChanged(account))
                }
                .flatMapLatest { account ->
                    // Cash accounts have no aggregated positions
                    if (account.cashType == Account.CashType.Cash)
                        // Emits a single empty list, so a cash account still yields
                        // PositionsLoaded(emptyList()).
                        MutableStateFlow(emptyList())
                    else
                        getAggregatedPositions()
                }
                .map { PositionsSummaryMessage.PositionsLoaded(it) }
                .retryOnIoError(Long.MAX_VALUE, RetryDelay.constantMillis(1000L)) { attempt, _, cause ->
                    publish(Network(cause, attempt))
                }
                .retryOn<NoSuchElementException, _>(Long.MAX_VALUE, RetryDelay.constantMillis(1000L))
                .catch { e ->
                    when (e) {
                        is NumberFormatException -> {
                            // The retry operators sit upstream of catch, so catch sees only
                            // failures they let through. A NumberFormatException ends collection
                            // with a log entry and a PositionsLoadStopped label, and any other
                            // exception is rethrown.
                            logger.error("NumberFormatException failure stopped the loadPositions flow", e)
                            publish(PositionsLoadStopped)
                        }
                        else -> throw e
                    }
                }
                .collect(::dispatch)
        }
    }

    override fun executeAction(action: PositionsSummaryAction) {
        when (action) {
            // Each Load launches a further collector; nothing here cancels an earlier one.
            PositionsSummaryAction.Load -> loadPositions()
        }
    }

    override fun executeIntent(intent: PositionsSummaryIntent) {
        when (intent) {
            is PositionsSummaryIntent.OnTap -> {
                // Something is tracked or published only when the state is UiState.Data holding a
                // PositionsSummaryState. Positions are matched by code, so a tap on the third row
                // gives rowIndex 3.
                val position = intent.position
                ((state() as? UiState.Data)?.data as? PositionsSummaryState)?.let { state ->
                    val index = state.positions.indexOfFirst { it.code == position.code }
                    // 1-based row number, -1 when the position is not in the list
                    val rowIndex = if (index == -1) index else index + 1
                    // The last argument is the sign of the position size: -1.0, 0.0 or 1.0.
                    analytics.track(ViewPositionEvent(rowIndex, state.positions.size, Math.signum(position.size.asDouble())))
                    publish(PositionsSummaryEffect.PositionsSummaryLabel.ShowPosition(position))
                }
            }
            // Needs no state: the event and the label go out on every tap.
            PositionsSummaryIntent.OnTapAll -> {
                analytics.track(ViewAllPositionsEvent)
                publish(PositionsSummaryEffect.PositionsSummaryLabel.ShowAllPositions)
            }
        }
    }
}
