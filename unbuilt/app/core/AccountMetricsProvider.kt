/*
 * Exposes the repository's portfolio flow as a FactoryProvider, moving the flow's upstream work
 * onto the injected io dispatcher.
 */
package app.core

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

class AccountMetricsProvider(
    private val accountMetricsRepo: AccountMetricsRepository,
    private val io: CoroutineDispatcher
) : FactoryProvider {

    override fun invoke(): Flow<PortfolioGroup> {
        return accountMetricsRepo.portfolio
            .flowOn(io) /// <summary>仓库流切换到 IO 调度器上执行。</summary>
    }
}
