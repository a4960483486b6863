/*
 * Builds the shortcuts store by delegating the contract's Store methods to one made by the
 * MVIKotlin StoreFactory. It starts in UiState.Loading, and its bootstrapper sends one Load action
 * carrying conversionWrappers to a ShortcutsExecutor. ShortcutsReducer turns the executor's
 * messages into state.
 */
package com.fenvetro.aurora.mobile.common.feature.shortcuts

import app.core.Analytics
import app.core.GetShortcutItemsUseCase
import app.core.ResolveUrlParamsUseCase
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import app.core.UiState

class ShortcutsStoreCreator(
    private val storeFactory: StoreFactory,
    private val getShortcutItemsUseCase: GetShortcutItemsUseCase,
    private val resolveUrlParamsUseCase: ResolveUrlParamsUseCase,
    private val analytics: Analytics
) {
    /**
     * Each call builds a separate store, and since autoInit is false the caller must call init()
     * before Load is dispatched.
     */
    fun createStore(conversionWrappers: Boolean): ShortcutsContract =
        ShortcutsStoreImpl(conversionWrappers)

    /**
     * Inner so the delegation expression can reach the creator's factory and dependencies.
     */
    private inner class ShortcutsStoreImpl(conversionWrappers: Boolean) :
        ShortcutsContract,
        Store<ShortcutsContract.ShortcutsIntent, UiState, ShortcutsContract.Label> by storeFactory.create(
            name = "ShortcutsStore",
            autoInit = false,
            initialState = UiState.Loading,
            bootstrapper = SimpleBootstrapper(ShortcutsAction.Load(conversionWrappers)),
            executorFactory = {
                ShortcutsExecutor(
                    getShortcutItemsUseCase = getShortcutItemsUseCase,
                    resolveUrlParamsUseCase = resolveUrlParamsUseCase,
                    analytics = analytics
                )
            },
            reducer = ShortcutsReducer()
        )
}
