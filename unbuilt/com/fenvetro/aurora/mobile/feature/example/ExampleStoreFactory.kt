package com.fenvetro.aurora.mobile.feature.example

import app.core.ManyExamplesUseCase
import app.core.Presenter
import app.core.SingleExampleUseCase
import app.core.StateController
import app.core.StoreFactory
import app.core.UiState

class ExampleStoreFactory(
    private val manyExamplesUseCase: ManyExamplesUseCase,
    private val singleExampleUseCase: SingleExampleUseCase,
    private val storeFactory: StoreFactory
) {
    fun createStore(): ExampleState {
        // Each call builds a separate store with its own executor and reducer state; nothing is
        // shared between stores.
        return ExampleStoreImpl(this)
    }

    /**
     * Store behavior comes entirely from the delegate built by storeFactory; this class only joins
     * it to ExampleState.
     */
    private class ExampleStoreImpl(factory: ExampleStoreFactory) : ExampleState,
        StateController<ExampleState.Intent, UiState, ExampleState.Label> by (factory.storeFactory.create(
            storeName = "ExampleStore",
            autoInit = false,
            initialState = UiState.Loading,
            initialAction = ExampleInitializeAction(),
            executorFactory = { createExecutor(factory) },
            reducer = ExampleReducer()
        )) {
    }

    companion object {
        /**
         * Called through executorFactory, so the executor is built by the store and reads the use
         * cases from the factory passed in.
         */
        private fun createExecutor(factory: ExampleStoreFactory): Presenter {
            return ExampleExecutor(
                manyExamplesUseCase = factory.manyExamplesUseCase,
                singleExampleUseCase = factory.singleExampleUseCase
            )
        }
    }
}
