/*
 * Runs the data source's fetch for an account and request id on io, suspending the caller until it
 * returns and passing on any exception it throws.
 */
package com.fenvetro.aurora.mobile.common.domain.accounts

import app.core.DataSource
import app.core.SetDisplayCurrencyContract
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class SetDisplayCurrencyUseCaseImpl(
    private val accountsPrefsRepo: DataSource,
    private val io: CoroutineDispatcher
) : SetDisplayCurrencyContract {

    override suspend fun invoke(accountId: Long, requestId: String) {

        withContext(io) {
            accountsPrefsRepo.fetch(accountId, requestId)
        }
    }
}
