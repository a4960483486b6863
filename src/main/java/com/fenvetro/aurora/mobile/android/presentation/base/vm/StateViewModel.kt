/*
 * Keeps screen state in a MutableStateFlow that is exposed read-only through getState, plus a
 * channel for one-off effects read through receiveAsFlow. Launched work runs in viewModelScope,
 * and onCleared cancels the channel.
 */
package com.fenvetro.aurora.mobile.android.presentation.base.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

abstract class StateViewModel<S>(initialState: S) : ViewModel() {

    private val state = MutableStateFlow(initialState)
    /**
     * It is a rendezvous channel, so send suspends until a collector receives. Each element
     * reaches only one collector.
     */
    private val channel = Channel<Any?>()

    suspend fun sendValue(element: Any?) = channel.send(element)

    suspend fun StateViewModel<*>.sendUnit() = sendValue(Unit)

    suspend fun sendEffect(effect: Any?) = sendValue(effect)

    fun receiveAsFlow(): Flow<Any?> = channel.receiveAsFlow()

    public override fun onCleared() {
        super.onCleared()
        // After cancel, a pending or later send throws CancellationException.
        channel.cancel()
    }

    fun getState(): StateFlow<S> = state

    /**
     * The value is read when the coroutine starts, not when last is called, so a write made in
     * between is seen.
     */
    fun last(stateFun: suspend (S) -> Unit) {
        launchInScope {
            stateFun(state.value)
        }
    }

    suspend fun collectLatestToState(
        flow: Flow<Any>,
        mappingContinuation: (Any, S) -> S,
    ) {
        // collectLatest cancels work still running for an older value when a newer one arrives;
        // each update is applied atomically.
        flow.collectLatest { updateValue { state -> mappingContinuation(it, state) } }
    }

    @Suppress("SameParameterValue")
    fun setValue(value: S) = state.update { value }

    fun updateValue(stateFun: (S) -> S) = state.update(stateFun)

    fun launchInScope(block: suspend CoroutineScope.() -> Unit): Job = viewModelScope.launch(block = block)
}
