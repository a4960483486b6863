/*
 * Turns the stream of the saved selected account id and the stream of account lists into a stream
 * of one current Account. combine emits only after both sources have emitted once, then picks
 * again whenever either emits, and flowOn runs both sources and the choice on io.
 */
package com.fenvetro.aurora.mobile.common.domain.accounts

import app.core.GetCurrentAccountBinding
import app.core.PortfolioRepository
import app.core.SessionRepository
import com.fenvetro.aurora.mobile.model.accounts.Account
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn

class GetCurrentAccountUseCaseImpl(
    private val currentAccountRepo: SessionRepository,
    private val accountsRepo: PortfolioRepository,
    private val io: CoroutineDispatcher
) : GetCurrentAccountBinding {

    override operator fun invoke(): Flow<Account> {

        // For example, with saved id 7 and accounts with ids 3 and 5, account 3 is emitted; an
        // empty list throws, which ends the flow for its collector.
        return combine(
            currentAccountRepo.observeSelectedAccount(),
            accountsRepo.getAccounts()
        ) { accountId, accounts ->

            //Выбор nr счета сперва по сохраненному ранее id счета, если не получилось - берем первый из списка
            accounts.firstOrNull { it.id == accountId }
                ?: accounts.firstOrNull()
                ?: throw NoSuchElementException("No accounts were received from backend")

        }.flowOn(io)
    }
}
