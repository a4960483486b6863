/*
 * Lets a failed flow wait for a user-requested retry: retryWith passes each error to onError, then
 * suspends until requestRetry sends a signal, and collects the upstream again. Retry builds a
 * policy tied to a ViewModel and cancels its channel once viewModelScope's job completes.
 */
package com.fenvetro.aurora.mobile.android.presentation.base.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.retryWhen
import kotlinx.coroutines.launch

class ManualRetryPolicy {

    /**
     * Rendezvous channel, so requestRetry suspends until a failing flow is waiting in
     * receiveRetry.
     */
    private val retrySignal = Channel<Boolean>()

    private suspend fun receiveRetry(): Boolean {
        return retrySignal.receive()
    }

    suspend fun requestRetry() {
        retrySignal.send(true)
    }

    companion object {

        fun ViewModel.Retry(): ManualRetryPolicy {
            return ManualRetryPolicy().apply {
                // cancel the channel once the viewModelScope job has completed
                viewModelScope.launch {
                    viewModelScope.coroutineContext[Job]?.join()
                        ?: error(
                            "viewModelScope has no Job to wait. " +
                                    "Won't be able to dispose channel properly"
                        )
                    retrySignal.cancel()
                }
            }
        }

        fun <T> Flow<T>.retryWith(
            retry: ManualRetryPolicy,
            onError: suspend (cause: Throwable) -> Unit
        ) : Flow<T> {
            return retryWhen { cause, _ ->
                onError(cause)
                // The received true makes retryWhen retry; the attempt count is ignored, so
                // retries are unlimited.
                retry.receiveRetry()
            }
        }
    }
}
