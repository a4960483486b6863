/*
 * Exposes the current user's account list as a flow whose requests carry the display currency
 * stored in that user's preferences, and lets callers change that currency. Preferences are read
 * from the data stores the holder emits, skipping null ones. The API response is mapped to
 * AccountListData.
 */
package com.fenvetro.aurora.mobile.android.repos.account

import com.fenvetro.aurora.mobile.android.repos.account.model.AccountListData
import com.fenvetro.aurora.mobile.common.di.datastores.flatten
import com.fenvetro.aurora.mobile.pipes.coroutines.toFlow
import com.fenvetro.aurora.mobile.android.repos.account.converters.toAccountListData
import com.fenvetro.easyprefs.intValue
import com.fenvetro.easyprefs.stringValue
import com.fenvetro.mobile.dxplatform.api.account.AccountsRequestTO
import app.core.AccountsApi
import app.core.CurrentUserDataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class AccountsRepo(
    private val appScope: CoroutineScope,
    private val dataStoreHolder: CurrentUserDataStore,
    private val api: AccountsApi,
) {
    private val displayCurrency = dataStoreHolder.get().filterNotNull()
        .map { it.stringValue("accounts.display_currency_code") }
        .flatten()

    private val selectedId = dataStoreHolder.get().filterNotNull()
        .map { it.intValue("accounts.selected_id") }
        .flatten()

    fun observeAccounts(): Flow<AccountListData> {
        // A missing currency becomes an empty string, so every request gets a non-null code.
        val currency = displayCurrency.get().map { it as String? ?: "" }
        val requests = currency.map { currencyCode ->
            AccountsRequestTO().apply { displayMetricsCurrency = currencyCode }
        }
        // The response stream is driven by the request flow built from the currency.
        val response = api.accounts().toFlow(requests)
        return response.map { it.toAccountListData() }
    }

    suspend fun setDisplayCurrency(currency: String) {
        // The write runs in appScope, so it can finish even if the caller is cancelled. join()
        // still makes the caller wait for it.
        appScope.launch {
            displayCurrency.set(currency)
        }.join()
    }
}
