/*
 * Holds a screen's UI state as Loading, Data with a parcelable payload, or Error with a localized
 * title and text, on top of StateViewModel's state flow. Helpers that act on the payload only work
 * in Data state; in Error or Loading they report an IllegalStateException through reporter
 * instead. onData suspends until Data appears. reporter and errorI18n must be assigned before
 * setError, or before a helper meets a non-Data state.
 */
package com.fenvetro.aurora.mobile.android.presentation.base.vm

import android.os.Parcelable
import app.core.ErrorI18n
import app.core.ErrorReporter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.parcelize.Parcelize

abstract class ScreenViewModel<DataState : ScreenViewModel.DataState>(
    initial: ScreenViewModel.State<DataState> = ScreenViewModel.State.Loading,
) : StateViewModel<ScreenViewModel.State<DataState>>(initial) {

    constructor(initial: DataState) : this(State.Data(initial))

    /**
     * Being lateinit, using this before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var reporter: ErrorReporter
    lateinit var errorI18n: ErrorI18n

    interface DataState : Parcelable

    @Parcelize
    sealed class State<out T> : Parcelable {

        @Parcelize
        object Loading : State<Nothing>()

        @Parcelize
        data class Data<out T : DataState>(val data: T) : State<T>()

        @Parcelize
        data class Error(
            val title: CharSequence,
            val text: CharSequence?,
            val exception: Throwable?
        ) : State<Nothing>()
    }

    /**
     * Each value is mapped against the current Data payload, or against initialData while Loading
     * or Error. For example, from Loading a value v becomes State.Data(mappingContinuation(v,
     * initialData)).
     */
    suspend fun collectToState(
        flow: Flow<Any>,
        initialData: DataState,
        mappingContinuation: (Any, DataState) -> DataState
    ): Unit = collectLatestToState(flow) { value, state ->
        State.Data(mappingContinuation(value, (state as? State.Data<DataState>)?.data ?: initialData))
    }

    fun setData(state: DataState) = setValue(State.Data(state))

    fun setError(e: Throwable) {
        // mapError gives a pair: first becomes the title and second the optional text, and the
        // throwable itself is kept on the state.
        val errorText = errorI18n.mapError(e)
        setValue(State.Error(errorText.first, errorText.second, e))
    }

    fun setLoading() = setValue(State.Loading)

    /**
     * The state is left unchanged outside Data. Because MutableStateFlow.update may rerun the
     * lambda when a write races, stateFun or the report can run more than once.
     */
    fun updateState(stateFun: (DataState) -> DataState) = updateValue {
        when (it) {
            is State.Data -> State.Data(stateFun(it.data))
            is State.Error -> {
                reporter.onError(IllegalStateException("ViewModel is in Error state, instead of data state"))
                it
            }
            State.Loading -> {
                reporter.onError(IllegalStateException("ViewModel is in Loading state, instead of data state"))
                it
            }
        }
    }

    /**
     * Unlike onData, this does not wait for Data; it reads the state once, when the launched
     * coroutine starts.
     */
    fun lastData(stateFun: suspend (DataState) -> Unit) = last {
        when (it) {
            is State.Data -> stateFun(it.data)
            is State.Error -> {
                reporter.onError(IllegalStateException("ViewModel is in Error state, instead of data state"))
            }
            State.Loading -> {
                reporter.onError(IllegalStateException("ViewModel is in Loading state, instead of data state"))
            }
        }
    }

    suspend fun onData(continuation: suspend (DataState) -> Unit) {
        // A StateFlow replays its current value, so this returns at once if the state is already
        // Data; otherwise it suspends.
        val data = getState().filter { it is State.Data }.first() as State.Data<DataState>
        continuation(data.data)
    }

    suspend fun onDataEmit(dataFun: suspend (DataState) -> DataState) = onData {
        setData(dataFun(it))
    }

    fun launch(block: suspend CoroutineScope.() -> Unit): Job = launchInScope(block)

    fun data(data: DataState) = setData(data)

    fun error(e: Throwable) = setError(e)

    suspend fun withData(continuation: suspend (DataState) -> Unit) = onData(continuation)

    /**
     * The wait and the continuation run in viewModelScope, so both are cancelled when the
     * ViewModel is cleared.
     */
    fun launchWithData(continuation: suspend (DataState) -> Unit): Job = launch { onData(continuation) }
}
