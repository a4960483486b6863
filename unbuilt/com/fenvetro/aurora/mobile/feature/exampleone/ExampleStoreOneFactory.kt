package com.fenvetro.aurora.mobile.feature.exampleone

import app.core.ManyExamplesUseCase
import app.core.Presenter
import app.core.StateController
import app.core.StoreFactory
import app.core.UiState

/**
 * Each call to createStore builds a new, independent store.
 */
class ExampleStoreOneFactory(
    private val manyExamplesUseCase: ManyExamplesUseCase,
    private val storeFactory: StoreFactory
) {
    fun createStore(): ExampleContract {
        return ExampleStoreOneImpl(this)
    }

    private class ExampleStoreOneImpl(factory: ExampleStoreOneFactory) : ExampleContract,
        StateController<ExampleContract.Intent, UiState, ExampleContract.Label> by (factory.storeFactory.create(
            storeName = "ExampleStoreOne",
            autoInit = false,
            initialState = UiState.Loading,
            initialAction = ExampleOneInitializeAction(),
            executorFactory = { createExecutor(factory) },
            reducer = ExampleReducer()
        )) {

        // Runs after the delegate store has been created, so this prints the fully built object.
        init {
            println("ExampleStoreTwoFactory: $factory, created store: $this")
        }
    }

    companion object {
        /**
         * The executor here takes only the many-examples use case.
         */
        private fun createExecutor(factory: ExampleStoreOneFactory): Presenter {
            return ExampleExecutor(
                manyExamplesUseCase = factory.manyExamplesUseCase
            )
        }
    }
}
