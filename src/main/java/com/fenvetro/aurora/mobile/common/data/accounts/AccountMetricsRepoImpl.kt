/*
 * Turns account data from the accounts API into coroutine flows of per-account metric currencies
 * and per-account metrics. Both public methods request accounts with a display currency, where
 * "AUTO" or null resolves to each account's own currency. The transfer objects are converted
 * through the shared mapper.
 */
package com.fenvetro.aurora.mobile.common.data.accounts

import app.core.AccountMetricsRepo
import com.fenvetro.aurora.mobile.model.accounts.AccountMetric
import app.core.CurrencyInfo
import app.core.Mapper
import app.core.AccountsApi
import app.core.toAccountMetrics
import app.core.map
import com.fenvetro.aurora.mobile.pipes.coroutines.requestToFlow
import com.fenvetro.aurora.mobile.pipes.coroutines.toFlow
import com.fenvetro.mobile.dxplatform.api.account.AccountKeyTO
import com.fenvetro.mobile.dxplatform.api.account.AccountTO
import com.fenvetro.mobile.dxplatform.api.account.AccountsRequestTO
import com.fenvetro.mobile.dxplatform.api.account.AccountsResponseTO
import com.fenvetro.mobile.dxplatform.api.util.CurrencyTO
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class AccountMetricsRepoImpl(
    private val accountsApi: AccountsApi,
    private val mapper: Mapper,
) : AccountMetricsRepo {

    // The "AUTO" currency code stands for the account's own currency.
    override fun getDisplayMetricsCurrencies(): Flow<Map<Long, List<CurrencyInfo>>> {
        return accountsApi.accounts()
            .requestToFlow(AccountsRequestTO().apply { displayMetricsCurrency = "AUTO" })
            .map { response ->
                val availableCurrencies = response.availableMetricsDisplayCurrencies
                    .map { it.map<CurrencyTO, CurrencyInfo>(mapper) }
                // Builds one map entry per AccountTO keyed by its mapped id, so a repeated id
                // keeps only the last account's list.
                response.accounts.filterIsInstance<AccountTO>().associate { accountTO ->
                    val accountId = accountTO.key.map<AccountKeyTO, Long>(mapper)
                    val balanceMetrics = availableCurrencies
                        .map { if (it.symbol == "AUTO") accountTO.currency.map<CurrencyTO, CurrencyInfo>(mapper) else it }
                        .distinctBy(CurrencyInfo::symbol)
                    accountId to balanceMetrics
                }
            }
    }

    override fun getAccountMetrics(accountId: Long, currencySymbol: Flow<String?>): Flow<List<AccountMetric>> {
        return getAccounts(currencySymbol)
            .map { response ->
                val accountTO = response.accounts.filterIsInstance<AccountTO>().first { it.key.id.toLong() == accountId }
                // When the response's display currency code is "AUTO", the metrics use the
                // account's own currency.
                val currency = if (response.displayMetricsCurrency.currencyCode.equals("AUTO")) {
                    accountTO.currency
                } else {
                    response.displayMetricsCurrency
                }
                accountTO.toAccountMetrics(currency)
            }
    }

    fun getAccounts(symbols: Flow<String?>): Flow<AccountsResponseTO> {
        // Each value emitted by symbols becomes a new request, and a null symbol is sent as
        // "AUTO".
        return accountsApi.accounts().toFlow(symbols.map { s ->
            AccountsRequestTO().apply { displayMetricsCurrency = s ?: "AUTO" }
        })
    }

    companion object
}
