package com.fenvetro.aurora.mobile.common.feature.shortcuts

import app.core.Analytics
import core.GetShortcutItemsUseCase
import core.ResolveUrlParamsUseCase
import core.SimpleBootstrapper
import app.core.StateController
import core.StoreFactory
import app.core.UiState

class ShortcutsStoreCreator(
    private val storeFactory: StoreFactory,
    private val getShortcutItemsUseCase: GetShortcutItemsUseCase,
    private val resolveUrlParamsUseCase: ResolveUrlParamsUseCase,
    private val analytics: Analytics
) {
    fun createStore(conversionWrappers: Boolean): ShortcutsContract =
        ShortcutsStoreImpl(conversionWrappers)

    /**
     * An inner class, so the delegated store can read the creator's use cases and factory; every
     * createStore call builds its own store.
     */
    private inner class ShortcutsStoreImpl(conversionWrappers: Boolean) :
        ShortcutsContract,
        StateController<UiState, ShortcutsContract.ShortcutsIntent> by storeFactory.create(
            name = "ShortcutsStore",
            autoInit = false,
            state = UiState.Loading,
            bootstrapper = SimpleBootstrapper(ShortcutsHighlightPart.ConversionScopeWrappers(conversionWrappers)),
            executorFactory = {
                ShortcutsExecutor(
                    shortcutItemsUseCase = getShortcutItemsUseCase,
                    resolveUrlParamsUseCase = resolveUrlParamsUseCase,
                    analytics = analytics
                )
            },
            reducer = ShortcutsReducer()
        )
}
