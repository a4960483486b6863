/*
 * Switches the current account by telling the portfolio repository first and then saving the id in
 * the session repository, suspending the caller until both finish.
 */
package com.fenvetro.aurora.mobile.common.domain.accounts

import app.core.PortfolioRepository
import app.core.SessionRepository
import app.core.SetCurrentAccountContract
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async

class SetCurrentAccountUseCaseImpl(
    private val currentAccountRepo: SessionRepository,
    private val accountsRepo: PortfolioRepository,
    private val appScope: CoroutineScope,
    private val io: CoroutineDispatcher
) : SetCurrentAccountContract {

    override suspend fun invoke(accountId: Long) {

        // The own SupervisorJob makes this work a child of neither the caller nor appScope's job,
        // so cancelling the caller only abandons the await.
        appScope.async(io + SupervisorJob()) {
            // The id is saved only after this returns; if it throws, nothing is saved and await
            // rethrows.
            accountsRepo.setCurrentAccount(accountId)
            currentAccountRepo.saveSelectedAccount(accountId)
        }.await()
    }
}
