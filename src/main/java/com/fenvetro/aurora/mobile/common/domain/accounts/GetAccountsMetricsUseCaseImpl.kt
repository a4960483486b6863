/*
 * Builds a live map from account id to that account's metrics. The per-account metric flows
 * restart only when the account id list changes, and their latest lists are combined into one map.
 */
package com.fenvetro.aurora.mobile.common.domain.accounts

import com.fenvetro.aurora.mobile.model.accounts.AccountMetric
import app.core.AccountMetricsUseCase
import app.core.AccountsUseCase
import app.core.GetAccountsMetricsBinding
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

internal class GetAccountsMetricsUseCaseImpl(
    private val accsUseCase: AccountsUseCase,
    private val accMetricsUseCase: AccountMetricsUseCase,
    private val io: CoroutineDispatcher
) : GetAccountsMetricsBinding {

    override operator fun invoke(): Flow<Map<Long, List<AccountMetric>>> {
        return accsUseCase().map { accounts ->
            accounts.map { it.id }
        }.distinctUntilChanged().flatMapLatest { accountIds ->
            accountIds
                .map { accMetricsUseCase.metricsFor(it) }
                .let { flows ->
                    combine(flows) { metricsSets ->
                        metricsSets.associateBy { it.first().accountId }
                    }
                }
        }.flowOn(io)
    }
}
