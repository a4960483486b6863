package com.fenvetro.aurora.mobile.common.feature.accounts

import app.core.Analytics
import core.Bootstrap
import app.core.Disposable
import app.core.Presenter
import app.core.StateController
import core.StoreFactory
import core.StateObserver
import com.fenvetro.aurora.mobile.common.feature.accounts.AccountsStore.AccountsIntent
import com.fenvetro.aurora.mobile.common.feature.accounts.AccountsStore.AccountsLabel
import com.fenvetro.aurora.mobile.common.feature.accounts.AccountsStore.State
import core.MetricsRepository
import core.ResolveUrlParamsUseCase
import core.GetPrimaryButtonsUseCase
import core.SetDisplayCurrencyContract
import core.SetCurrentAccountBinding
import core.GetCurrentAccountBinding
import core.GetAccountsMetricsBinding

class AccountsFeature(
    private val storeFactory: StoreFactory,
    private val analytics: Analytics,
    private val getAccountsUseCase: MetricsRepository,
    private val getAccountsMetricsUseCase: GetAccountsMetricsBinding,
    private val getCurrentAccountUseCase: GetCurrentAccountBinding,
    private val getDisplayCurrenciesUseCase: SetCurrentAccountBinding,
    private val setDisplayCurrencyUseCase: SetDisplayCurrencyContract,
    private val getPrimaryButtonsUseCase: GetPrimaryButtonsUseCase,
    private val resolveUrlParamsUseCase: ResolveUrlParamsUseCase
) {

    /**
     * isMetricVisibleInitially is applied through the bootstrapper, not the initial State, so it
     * only takes effect after init() runs.
     */
    fun createStore(isMetricVisibleInitially: Boolean): AccountsStore = AccountsStoreImpl(
        feature = this,
        initialValue = isMetricVisibleInitially
    )

    private class AccountsStoreImpl(
        feature: AccountsFeature,
        initialValue: Boolean
    ) : AccountsStore {

        // With autoInit = false, nothing (including the bootstrap intent) runs until init() is
        // called. Subscribe first so that early labels are not missed.
        private val store: StateController<AccountsIntent, State, AccountsLabel> = feature.storeFactory.create(
            name = "AccountsStore",
            autoInit = false,
            initialState = State(),
            bootstrapper = Bootstrap(BootstrapIntent(isMetricVisible = initialValue)),
            executorFactory = { feature.createExecutor() },
            reducer = AccountStateReducer()
        )

        override fun accept(intent: AccountsIntent) {
            store.accept(intent)
        }

        override fun subscribe(observer: StateObserver): Disposable {
            return store.subscribe(observer)
        }

        override fun subscribeWith(observer: StateObserver): Disposable {
            return store.subscribeWith(observer)
        }

        override fun getState(): State {
            return store.getState()
        }

        override fun dispose() {
            store.dispose()
        }

        override fun init() {
            store.init()
        }
    }

    /**
     * Passes the feature's dependencies through unchanged. The executor owns all loading and side
     * effects.
     */
    private fun createExecutor(): Presenter = AccountsExecutor(
        analytics = analytics,
        getAccountsUseCase = getAccountsUseCase,
        getAccountsMetricsUseCase = getAccountsMetricsUseCase,
        getCurrentAccountUseCase = getCurrentAccountUseCase,
        getDisplayCurrenciesUseCase = getDisplayCurrenciesUseCase,
        setDisplayCurrencyUseCase = setDisplayCurrencyUseCase,
        getPrimaryButtonsUseCase = getPrimaryButtonsUseCase,
        resolveUrlParamsUseCase = resolveUrlParamsUseCase
    )
}
