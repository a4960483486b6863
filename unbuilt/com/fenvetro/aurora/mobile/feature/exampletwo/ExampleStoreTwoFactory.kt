package com.fenvetro.aurora.mobile.feature.exampletwo

import app.core.CoroutineExecutorFactory
import app.core.Dispatcher
import app.core.DualListHolder
import app.core.ExceptionReporter
import app.core.Init
import app.core.ManyExamplesUseCase
import app.core.ObjectSink
import app.core.Payload
import app.core.StateController
import app.core.StateUpdater
import app.core.StoreFactory
import app.core.UiState
import app.core.createBootstrapper
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

sealed class Message {
    class Loaded(val payload: Payload) : Message()
}

class ExampleStoreTwoFactory(
    private val manyExamplesUseCase: ManyExamplesUseCase,
    private val storeFactory: StoreFactory,
) {

    fun create(): ExampleStore {
        val createdStore = storeFactory.create<ExampleStore, Message>(
            name = "ExampleStoreTwo",
            autoInit = false,
            initialState = UiState.Loading,
            bootstrapper = createBootstrapper(::bootstrapCoroutine),
            executorFactory = CoroutineExecutorFactory.create(::setupExecutor),
            reducer = ::reduce,
        )
        val exampleStore = object : ExampleStore, StateController by createdStore {
            init {
                println("ExampleStoreTwoFactory: ${this@ExampleStoreTwoFactory}, created store: $this")
            }

            override fun accept(o: Any?) {
                ExceptionReporter.report(o)

                // The incoming value is not forwarded; null is passed on and rejected.
                val i: ExampleStore.Intent2? = null
                sendIntent(i!!)
            }

            fun sendIntent(intent: ExampleStore.Intent2) {
                createdStore.accept(intent)
            }
        }
        return exampleStore
    }

    /**
     * The bootstrapper emits Init once. Init is the only action the list-two handler in
     * setupExecutor reacts to, and it starts observation.
     */
    private fun bootstrapCoroutine(bsp: ObjectSink) {
        bsp.put(Init)
    }

    private fun setupExecutor(handlers: DualListHolder) {
        // This handler returns true only for Init and false for any other action, leaving those
        // for other handlers.
        handlers.getListTwo().add { dispatcher, action ->
            if (action is Init) {
                onAction(dispatcher, action)
                return@add true
            }
            false
        }

        val intentHandler: (Dispatcher, ExampleStore.Intent2.Refresh) -> Unit =
            { dispatcher, intent -> onIntent(dispatcher, intent) }
        // Only Refresh intents are matched here; other intents get false.
        handlers.getListOne().add { dispatcher, any ->
            if (any is ExampleStore.Intent2.Refresh) {
                intentHandler(dispatcher, any)
                return@add true
            }
            false
        }
    }

    private fun onAction(
        executor: Dispatcher,
        action: Init
    ) {
        // The collection runs inside the dispatcher's coroutine scope, so every emitted payload
        // becomes one Loaded message for as long as that scope lives.
        executor.launch {
            manyExamplesUseCase.observe()
                .onEach { tick -> println("StoreTwo, manyExamplesUseCase: $manyExamplesUseCase, tick: $tick") }
                .map { payload -> Message.Loaded(payload) }
                .collect {
                    dispatch(executor, it)
                }
        }
    }

    private fun dispatch(
        executor: Dispatcher,
        it: Message.Loaded
    ) {
        handleIntent(executor, it)
    }

    private fun handleIntent(
        executor: Dispatcher,
        it: Message.Loaded
    ) {
        executor.dispatch(it)
    }

    private fun onIntent(executor: Dispatcher, intent: ExampleStore.Intent2.Refresh) {
        sendClose(executor, intent)
    }

    private fun sendClose(
        executor: Dispatcher,
        intent: ExampleStore.Intent2.Refresh
    ) {
        // Refresh does not reload. It sends the Close action instead.
        executor.send(ExampleStore.Action.Close)
    }

    /**
     * Both branches read names.first(), so a payload with no names throws NoSuchElementException
     * here instead of producing a state.
     */
    private fun reduce(data: UiState, message: Message): UiState {
        return when (message) {
            is Message.Loaded -> StateUpdater.updateData(data, ExampleStore.Data.EMPTY.copy(
                firstData = message.payload.names.first()
            )) { applyMessage(message, it) }
        }
    }

    private fun applyMessage(message: Message, data: ExampleStore.Data): ExampleStore.Data {
        return data.copy(tickingData = (message as Message.Loaded).payload.names.first())
    }
}
