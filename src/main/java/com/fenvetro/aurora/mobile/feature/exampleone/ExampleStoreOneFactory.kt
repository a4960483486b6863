/*
 * Builds the first example screen's store and exposes it as ExampleContract through a private
 * class that delegates all Store members. The store starts as UiState.Loading, and because
 * autoInit is false it needs an explicit init(). On init the bootstrapper sends
 * ExampleAction.Initialize, so the executor begins collecting examples. Each store gets its own
 * ExampleExecutor and ExampleReducer.
 */
package com.fenvetro.aurora.mobile.feature.exampleone

import app.core.ManyExamplesUseCase
import app.core.UiState
import com.arkivanov.mvikotlin.core.store.Executor
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory

class ExampleStoreOneFactory(
    private val manyExamplesUseCase: ManyExamplesUseCase,
    private val storeFactory: StoreFactory
) {
    fun createStore(): ExampleContract {
        return ExampleStoreOneImpl(this)
    }

    private class ExampleStoreOneImpl(factory: ExampleStoreOneFactory) : ExampleContract,
        Store<ExampleContract.Intent, UiState, ExampleContract.Label> by (factory.storeFactory.create(
            name = "ExampleStoreOne",
            autoInit = false,
            initialState = UiState.Loading,
            bootstrapper = SimpleBootstrapper(ExampleAction.Initialize),
            executorFactory = { createExecutor(factory) },
            reducer = ExampleReducer()
        )) {

        init {
            // Prints the factory and the new store to standard output every time a store is
            // constructed.
            println("ExampleStoreTwoFactory: $factory, created store: $this")
        }
    }

    companion object {
        /**
         * Private to the companion, but still reachable from the nested store class inside the
         * same outer class.
         */
        private fun createExecutor(factory: ExampleStoreOneFactory): Executor<ExampleContract.Intent, ExampleAction, UiState, ExampleMessage, ExampleContract.Label> {
            return ExampleExecutor(
                manyExamplesUseCase = factory.manyExamplesUseCase
            )
        }
    }
}
