package com.fenvetro.aurora.mobile.android.presentation.base.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * ViewModel input.
 * Values passed to the returned function are handed to [reduce] one by one within viewModelScope.
 */
fun <T> ViewModel.input(reduce: suspend (T) -> Unit): (T) -> Unit {
    val result = object {

        // Rendezvous channel: each send suspends until the reducer loop takes the value, so inputs
        // reach reduce strictly one at a time.
        private val channel = Channel<T>()

        fun send(input: T) {
            // the send happens in viewModelScope, so the caller is not suspended
            viewModelScope.launch {
                // Each input gets its own coroutine, so a slow reduce never blocks the caller, but
                // the order of rapid inputs relies on dispatch order.
                channel.send(input)
            }
        }

        init {
            // cancel the channel once the viewModelScope job has completed
            viewModelScope.launch {
                viewModelScope.coroutineContext[Job]?.join() ?: error(
                    "viewModelScope has no Job to wait. " + "Won't be able to dispose channel properly"
                )
                channel.cancel()
            }

            viewModelScope.launch {
                // A single collector means reduce calls never overlap; an exception from reduce
                // ends this loop and later inputs stay unprocessed.
                channel.receiveAsFlow().collect(
                    ReducingCollector(reduce)
                )
            }
        }
    }
    // Only send is exposed, so callers cannot cancel or read the channel.
    return result::send
}
