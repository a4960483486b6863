package com.fenvetro.aurora.mobile.common.chart.shared

import app.core.Analytics
import app.core.AnalyticsEvent
import app.core.UiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlin.time.ComparableTimeMark
import kotlin.time.Duration
import kotlin.time.TimeSource

class AnalyticsMiddleware(
    private val scope: CoroutineScope,
    private val finishEvent: (Duration) -> AnalyticsEvent,
    private val errorEvent: (Duration, Throwable?, Long?) -> AnalyticsEvent,
    private val token: Flow<State>,
    private val errors: Flow<Error>,
    private val analytics: Analytics,
    private val timeSource: TimeSource.WithComparableMarks = TimeSource.Monotonic,
) {

    data class Error(
        val throwable: Throwable,
        val attemptNumber: Long
    )

    sealed interface State {
        data object Loading: State
        data object Data: State
        data class Error(val throwable: Throwable?): State
    }

    // Set when loading starts, cleared once the finish or error event has been reported
    private var startMark = null as ComparableTimeMark?

    init {
        // Each flow gets its own collector, so neither blocks the other.
        scope.launch {
            token.collect { handleState(it) }
        }
        scope.launch {
            errors.collect { handleError(it) }
        }
    }

    constructor(
        scope: CoroutineScope,
        finishEvent: (Duration) -> AnalyticsEvent,
        errorEvent: (Duration, Throwable?, Long?) -> AnalyticsEvent,
        state: Flow<UiState>,
        errors: Flow<Error>,
        analytics: Analytics,
    ) : this(
        scope,
        finishEvent,
        errorEvent,
        errors = errors,
        token = state.map { uiState ->
            when (uiState) {
                is UiState.Data -> State.Data
                is UiState.Error -> State.Error(uiState.exception)
                is UiState.Loading -> State.Loading
            }
        },
        analytics = analytics,
    )

    private fun handleState(state: State) {
        when (state) {
            is State.Data -> {
                emitFinish()
            }
            is State.Error -> {
                // Errors from the state flow carry no attempt number, unlike those from the errors
                // flow.
                emitError(state.throwable, null)
            }
            is State.Loading -> {
                markStart()
            }
        }
    }

    /**
     * A retry attempt reports its failure and then restarts timing, so the next finish or error
     * measures only the new attempt.
     */
    private fun handleError(attempt: Error) {
        emitError(attempt.throwable, attempt.attemptNumber)
        markStart()
    }

    /**
     * Clearing the mark before logging means each load reports at most once. Data arriving without
     * a prior Loading logs nothing.
     */
    private fun emitFinish() {
        val mark = startMark
        if (mark != null) {
            startMark = null
            // Duration is measured from the last markStart. For example, a mark taken 250 ms
            // earlier logs 250 ms.
            analytics.track(finishEvent(timeSource.markNow() - mark))
        }
    }

    private fun emitError(throwable: Throwable?, attemptNumber: Long?) {
        val mark = startMark
        if (mark != null) {
            startMark = null
            analytics.track(errorEvent(timeSource.markNow() - mark, throwable, attemptNumber))
        }
    }

    /**
     * A repeated Loading overwrites an unreported mark, so timing restarts from the latest one.
     */
    private fun markStart() {
        startMark = timeSource.markNow()
    }
}
