/*
 * Reads the account list from the accounts API as a flow of Account models and asks the server to
 * switch the current account. getAccounts passes a fresh AccountsRequestTO to requestToFlow and
 * converts each result with mapper.fromList.
 */
package com.fenvetro.aurora.mobile.common.data.accounts

import app.core.AccountsApi
import app.core.Mapper
import app.core.PortfolioRepository
import app.core.awaitResponse
import com.fenvetro.aurora.mobile.model.accounts.Account
import com.fenvetro.aurora.mobile.pipes.coroutines.requestToFlow
import com.fenvetro.mobile.dxplatform.api.account.AccountChangeRequestTO
import com.fenvetro.mobile.dxplatform.api.account.AccountKeyTO
import com.fenvetro.mobile.dxplatform.api.account.AccountsRequestTO
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class AccountsRepoImpl(
    private val accountsApi: AccountsApi,
    private val mapper: Mapper,
) : PortfolioRepository {

    override fun getAccounts(): Flow<List<Account>> {
        return accountsApi.accounts()
            .requestToFlow(AccountsRequestTO())
            .map { mapper.fromList(it) }
    }

    /**
     * Suspends until awaitResponse returns and discards the reply value.
     */
    override suspend fun setCurrentAccount(id: Long) {
        accountsApi.setCurrent()
            .awaitResponse(AccountChangeRequestTO().apply {
                // The Long id is narrowed with toInt() before it is put into the request key.
                accountKey = AccountKeyTO().apply { this.id = id.toInt() }
            })
    }
}
