/*
 * Builds the example store on MVIKotlin. The bootstrapper sends Init, the executor then collects
 * the use case's flow and turns each emitted DataBatch into a Loaded message, and the reducer
 * folds that message into UiState. Refresh intents take a separate path that publishes Close
 * without touching state. The store starts in UiState.Loading and, since autoInit is off, runs
 * nothing until its caller initializes it.
 */
package com.fenvetro.aurora.mobile.feature.exampletwo

import app.core.DataBatch
import app.core.ManyExamplesUseCase
import app.core.UiState
import app.core.transformData
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutorScope
import com.arkivanov.mvikotlin.extensions.coroutines.ExecutorBuilder
import com.arkivanov.mvikotlin.extensions.coroutines.coroutineBootstrapper
import com.arkivanov.mvikotlin.extensions.coroutines.coroutineExecutorFactory
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Messages go from the executor to the reducer; each Loaded wraps one batch emitted by the use
 * case.
 */
sealed class Message {
    class Loaded(val payload: DataBatch) : Message()
}

/**
 * The one action the bootstrapper sends.
 */
data object Init

class ExampleStoreTwoFactory(
    private val manyExamplesUseCase: ManyExamplesUseCase,
    private val storeFactory: StoreFactory,
) {

    fun create(): ExampleStore {
        // With autoInit false, the bootstrapper does not run on creation, so the store's init()
        // must be called before any data is loaded.
        val createdStore = storeFactory.create<ExampleStore.Intent, Init, Message, UiState, ExampleStore.Action>(
            name = "ExampleStoreTwo",
            autoInit = false,
            initialState = UiState.Loading,
            bootstrapper = coroutineBootstrapper { bootstrapCoroutine(this) },
            executorFactory = coroutineExecutorFactory { setupExecutor(this) },
            reducer = { message -> reduce(this, message) },
        )
        // Every Store member forwards to createdStore, so the returned object only adds the
        // ExampleStore type and a log line on creation.
        val exampleStore = object : ExampleStore, Store<ExampleStore.Intent, UiState, ExampleStore.Action> by createdStore {
            init {
                println("ExampleStoreTwoFactory: ${this@ExampleStoreTwoFactory}, created store: $this")
            }
        }
        return exampleStore
    }

    /**
     * The bootstrapper emits Init once. Init is the only action the executor reacts to, and it
     * starts observation.
     */
    private fun bootstrapCoroutine(bsp: com.arkivanov.mvikotlin.extensions.coroutines.CoroutineBootstrapperScope<Init>) {
        bsp.dispatch(Init)
    }

    private fun setupExecutor(handlers: ExecutorBuilder<ExampleStore.Intent, Init, UiState, Message, ExampleStore.Action>) {
        handlers.onAction<Init> { action -> onAction(this, action) }

        // Only Refresh intents are matched here.
        handlers.onIntent<ExampleStore.Intent.Refresh> { intent -> onIntent(this, intent) }
    }

    private fun onAction(
        executor: CoroutineExecutorScope<UiState, Message, Init, ExampleStore.Action>,
        action: Init
    ) {
        // The collection runs inside the executor's coroutine scope, so every emitted payload
        // becomes one Loaded message for as long as that scope lives.
        executor.launch {
            manyExamplesUseCase()
                .onEach { tick -> println("StoreTwo, manyExamplesUseCase: $manyExamplesUseCase, tick: $tick") }
                .map { payload -> Message.Loaded(payload) }
                .collect {
                    // This two-argument call resolves to the factory's own dispatch, which passes
                    // the message through handleIntent to the scope's dispatch and so on to
                    // reduce.
                    dispatch(executor, it)
                }
        }
    }

    private fun dispatch(
        executor: CoroutineExecutorScope<UiState, Message, Init, ExampleStore.Action>,
        message: Message.Loaded
    ) {
        handleIntent(executor, message)
    }

    private fun handleIntent(
        executor: CoroutineExecutorScope<UiState, Message, Init, ExampleStore.Action>,
        message: Message.Loaded
    ) {
        executor.dispatch(message)
    }

    private fun onIntent(executor: CoroutineExecutorScope<UiState, Message, Init, ExampleStore.Action>, intent: ExampleStore.Intent.Refresh) {
        // Each Refresh intent publishes Close as a label and dispatches no message, so the state
        // stays as it was.
        sendClose(executor, intent)
    }

    private fun sendClose(
        executor: CoroutineExecutorScope<UiState, Message, Init, ExampleStore.Action>,
        intent: ExampleStore.Intent.Refresh
    ) {
        executor.publish(ExampleStore.Action.Close)
    }

    /**
     * Both branches read items.first(), so a payload with no items throws NoSuchElementException
     * here instead of producing a state.
     */
    private fun reduce(data: UiState, message: Message): UiState {
        // For a payload with items ["a", "b"], this builds a Data with firstData "a" and empty
        // tickingData, plus a block that, when run on a Data, sets its tickingData to "a" as well.
        return when (message) {
            is Message.Loaded -> data.transformData(ExampleStore.Data.EMPTY.copy(
                firstData = message.payload.items.first()
            )) { applyMessage(message, this) }
        }
    }

    private fun applyMessage(message: Message, data: ExampleStore.Data): ExampleStore.Data {
        // The cast holds because Loaded is the only Message subclass, and reduce calls this only
        // from its Loaded branch.
        return data.copy(tickingData = (message as Message.Loaded).payload.items.first())
    }
}
