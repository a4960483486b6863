package com.fenvetro.aurora.mobile.feature.example

import app.core.AppDispatchers
import app.core.BasePresenter
import app.core.LoggerFactory
import app.core.ManyExamplesUseCase
import app.core.RetryDelay
import app.core.RetryListener
import app.core.SingleExampleUseCase
import com.fenvetro.aurora.mobile.core.exceptions.IOException
import com.fenvetro.aurora.mobile.feature.example.ExampleState.Effect
import com.fenvetro.aurora.mobile.feature.example.ExampleState.Intent
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.retryWhen
import kotlin.coroutines.CoroutineContext
import kotlin.time.Duration

/**
 * Loads a list of examples with retry on I/O failure, and on click loads a single example and
 * emits one-time events.
 */
class ExampleExecutor(
    private val manyExamplesUseCase: ManyExamplesUseCase,
    private val singleExampleUseCase: SingleExampleUseCase,
    mainContext: CoroutineContext = AppDispatchers.main(),
) : BasePresenter<Action, Intent, Msg, Effect>(mainContext) {

    private val logger = LoggerFactory.create("ExampleExecutor")

    override fun executeAction(action: Action) {
        when (action) {
            Action.LoadAction -> {
                scope.launch {
                    val elapsedRetryDelay = RetryDelay.create(
                        initialDelay = 1000L,
                    )
                    val retryListener = object : RetryListener<IOException> {
                        override suspend fun logRetryAttempt(
                            attempt: Long,
                            delay: Duration,
                            e: IOException,
                        ) {
                            logger.warn("Initial loading failed. Attempt: $attempt. Retry in ${delay.inWholeMilliseconds} ms")
                        }
                    }
                    // Any non-I/O failure, or an I/O failure once retries stop, reaches catch and
                    // becomes a FailedMessage instead of cancelling the scope.
                    manyExamplesUseCase.execute()
                        .map { Msg.LoadedMessage(it) }
                        // Retries only I/O failures, waiting the computed delay before each attempt
                        .retryWhen { cause, attempt ->
                            if (cause is IOException && attempt < Long.MAX_VALUE) {
                                // The delay grows from the 1000 ms initial value according to
                                // RetryDelay; the attempt number starts at 0 for the first retry.
                                val delay = elapsedRetryDelay.nextDelay(attempt, cause)
                                retryListener.logRetryAttempt(attempt, delay, cause)
                                // Suspends this collection only, so the main dispatcher stays free
                                // while waiting.
                                delay(delay)
                                true
                            } else {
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
            // Errors other than IOException and IllegalStateException propagate out of this
            // launched coroutine.
            Intent.Click -> scope.launch {
                try {
                    singleExampleUseCase.execute().also {
                        dispatch(Msg.LoadedMessage(it))
                        // Published after dispatch, so the state already holds the new data when
                        // the event is observed.
                        publishLabel(OneTimeEvent("One time event: ${it.items.joinToString()}"))
                    }
                } catch (e: IOException) {
                    publishLabel(ErrorEvent(e))
                } catch (e: IllegalStateException) {
                    publishLabel(ErrorEvent(e))
                }
            }
        }
    }

    companion object
}
