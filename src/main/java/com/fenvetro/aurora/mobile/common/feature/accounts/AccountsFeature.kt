/*
 * Wires the accounts screen's MVIKotlin store from injected dependencies. createStore builds a
 * store whose Store methods all delegate to one made by the injected StoreFactory. That store
 * starts with an empty State, has a bootstrapper that dispatches a single ExecutorAction.Load,
 * uses an executor built from the feature's use cases, and applies changes with
 * AccountStateReducer. Because autoInit is false, the caller must call init() on the store before
 * the bootstrapper runs and intents are handled.
 */
package com.fenvetro.aurora.mobile.common.feature.accounts

import app.core.Analytics
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.fenvetro.aurora.mobile.common.feature.accounts.AccountsStore.AccountsIntent
import com.fenvetro.aurora.mobile.common.feature.accounts.AccountsStore.AccountsLabel
import com.fenvetro.aurora.mobile.common.feature.accounts.AccountsStore.State
import app.core.AccountsUseCase
import app.core.ResolveUrlParamsUseCase
import app.core.GetPrimaryButtonsUseCase
import app.core.SetDisplayCurrencyContract
import app.core.GetDisplayCurrenciesUseCase
import app.core.GetCurrentAccountBinding
import app.core.GetAccountsMetricsBinding

class AccountsFeature(
    private val storeFactory: StoreFactory,
    private val analytics: Analytics,
    private val getAccountsUseCase: AccountsUseCase,
    private val getAccountsMetricsUseCase: GetAccountsMetricsBinding,
    private val getCurrentAccountUseCase: GetCurrentAccountBinding,
    private val getDisplayCurrenciesUseCase: GetDisplayCurrenciesUseCase,
    private val setDisplayCurrencyUseCase: SetDisplayCurrencyContract,
    private val getPrimaryButtonsUseCase: GetPrimaryButtonsUseCase,
    private val resolveUrlParamsUseCase: ResolveUrlParamsUseCase
) {

    /**
     * The flag only becomes Load.refresh; State.isMetricVisible still starts at its default of
     * true.
     */
    fun createStore(isMetricVisibleInitially: Boolean): AccountsStore = AccountsStoreImpl(
        feature = this,
        initialValue = isMetricVisibleInitially
    )

    private class AccountsStoreImpl(
        feature: AccountsFeature,
        initialValue: Boolean
    ) : AccountsStore,
        Store<AccountsIntent, State, AccountsLabel> by feature.storeFactory.create(
            name = "AccountsStore",
            autoInit = false,
            initialState = State(),
            bootstrapper = SimpleBootstrapper(ExecutorAction.Load(refresh = initialValue)),
            executorFactory = { feature.createExecutor() },
            reducer = AccountStateReducer()
        )

    /**
     * The store calls this through executorFactory, so each store gets its own executor, while the
     * use cases are the instances held by this feature.
     */
    private fun createExecutor(): AccountsExecutor = AccountsExecutor(
        analytics = analytics,
        getAccounts = getAccountsUseCase,
        getAccountsMetrics = getAccountsMetricsUseCase,
        getCurrentAccount = getCurrentAccountUseCase,
        getDisplayCurrencies = getDisplayCurrenciesUseCase,
        setDisplayCurrency = setDisplayCurrencyUseCase,
        getPrimaryButtons = getPrimaryButtonsUseCase,
        resolveUrlParamsUseCase = resolveUrlParamsUseCase
    )
}
