/*
 * Builds the example feature's MVIKotlin store and exposes it as ExampleState through a private
 * class that delegates every Store member to a store made by the injected StoreFactory. The store
 * starts in UiState.Loading and is not initialized automatically, so a caller must call init()
 * before the bootstrapper sends Action.LoadAction. Each store gets its own executor, built from
 * the factory's two use cases, and its own ExampleReducer.
 */
package com.fenvetro.aurora.mobile.feature.example

import app.core.GetSingleExampleUseCase
import app.core.ManyExamplesUseCase
import app.core.UiState
import com.arkivanov.mvikotlin.core.store.Executor
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory

class ExampleStoreFactory(
    private val manyExamplesUseCase: ManyExamplesUseCase,
    private val singleExampleUseCase: GetSingleExampleUseCase,
    private val storeFactory: StoreFactory
) {
    /**
     * Each call builds a new, independent store. Nothing here caches or shares it.
     */
    fun createStore(): ExampleState {
        return ExampleStoreImpl(this)
    }

    /**
     * Takes the whole factory so the executor lambda can read its private use cases when the store
     * invokes it.
     */
    private class ExampleStoreImpl(factory: ExampleStoreFactory) : ExampleState,
        Store<ExampleState.Intent, UiState, ExampleState.Effect> by (factory.storeFactory.create(
            name = "ExampleStore",
            autoInit = false,
            initialState = UiState.Loading,
            bootstrapper = SimpleBootstrapper(Action.LoadAction),
            executorFactory = { createExecutor(factory) },
            reducer = ExampleReducer()
        )) {
    }

    companion object {
        /**
         * Lives in the companion so the nested private store class can reach it while the class is
         * being constructed.
         */
        private fun createExecutor(factory: ExampleStoreFactory): Executor<ExampleState.Intent, Action, UiState, Msg, ExampleState.Effect> {
            return ExampleExecutor(
                manyExamplesUseCase = factory.manyExamplesUseCase,
                singleExampleUseCase = factory.singleExampleUseCase
            )
        }
    }
}
