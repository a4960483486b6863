/*
 * Turns the load action and the click intent into reducer messages and one-time effects. On
 * LoadAction it collects the many-examples flow and maps each batch to LoadedMessage. I/O failures
 * are retried with a growing delay and each retry is logged, while any other failure becomes
 * FailedMessage. On Click it fetches one batch, dispatches it and publishes an event built from
 * its items. IOException and IllegalStateException are published as ErrorEvent.
 */
package com.fenvetro.aurora.mobile.feature.example

import app.core.DataBatch
import app.core.LoggerFactory
import app.core.ManyExamplesUseCase
import app.core.RetryDelay
import app.core.RetryListener
import app.core.GetSingleExampleUseCase
import app.core.UiState
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import com.fenvetro.aurora.mobile.core.exceptions.IOException
import com.fenvetro.aurora.mobile.feature.example.ExampleState.Effect
import com.fenvetro.aurora.mobile.feature.example.ExampleState.Intent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.retryWhen
import kotlin.coroutines.CoroutineContext
import kotlin.time.Duration

class ExampleExecutor(
    private val manyExamplesUseCase: ManyExamplesUseCase,
    private val singleExampleUseCase: GetSingleExampleUseCase,
    mainContext: CoroutineContext = Dispatchers.Main,
) : CoroutineExecutor<Intent, Action, UiState, Msg, Effect>(mainContext) {

    private val logger = LoggerFactory.createLogger("ExampleExecutor")

    override fun executeAction(action: Action) {
        when (action) {
            Action.LoadAction -> {
                scope.launch {
                    // The delay grows from a 1000 ms base by a factor of 2 per attempt, and
                    // Long.MAX_VALUE leaves it with no practical upper bound.
                    val elapsedRetryDelay = RetryDelay.exponentialBackoff(
                        baseMillis = 1000L,
                        factor = 2.0,
                        maxMillis = Long.MAX_VALUE,
                    )
                    // The listener only logs and has no say in whether a retry happens.
                    val retryListener = object : RetryListener<IOException> {
                        override suspend fun onRetry(
                            attempt: Long,
                            timeToRetry: Long,
                            error: IOException,
                        ) {
                            logger.warn("Initial loading failed. Attempt: $attempt. Retry in $timeToRetry ms", error)
                        }
                    }
                    manyExamplesUseCase()
                        .map<DataBatch, Msg> { Msg.LoadedMessage(it) }
                        // Retries only I/O failures, waiting the computed delay before each attempt
                        .retryWhen { cause, attempt ->
                            if (cause is IOException && attempt < Long.MAX_VALUE) {
                                // The retryWhen attempt counter starts at 0 for the first retry,
                                // so the delay grows with each consecutive failure of the upstream
                                // flow.
                                val delay = elapsedRetryDelay.nextDelay(attempt, cause)
                                retryListener.onRetry(attempt, delay.inWholeMilliseconds, cause)
                                // This suspends before the upstream is collected again, and
                                // cancelling the scope ends the wait.
                                delay(delay)
                                true
                            } else {
                                // Any non-I/O error stops retrying and reaches catch, which turns
                                // it into FailedMessage so the state shows an error instead of the
                                // coroutine failing.
                                false
                            }
                        }
                        .catch { emit(Msg.FailedMessage(it)) }
                        .collect(::dispatch)
                }
            }
        }
    }

    override fun executeIntent(intent: Intent) {
        when (intent) {
            Intent.Click -> scope.launch {
                try {
                    // The batch is dispatched to the reducer before the event is published.
                    singleExampleUseCase().also {
                        dispatch(Msg.LoadedMessage(it))
                        // joinToString separates the items with ", " by default.
                        publish(OneTimeEvent("One time event: ${it.items.joinToString()}"))
                    }
                } catch (e: IOException) {
                    publish(ErrorEvent(e))
                } catch (e: IllegalStateException) {
                    publish(ErrorEvent(e))
                }
            }
        }
    }

    companion object
}
