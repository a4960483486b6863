package app.core

import com.fenvetro.aurora.mobile.model.accounts.Account
import kotlinx.coroutines.flow.Flow

/**
 * The signed-in user's accounts as the server lists them, and the server-side switch of the
 * current account (AccountsRepoImpl).
 */
interface PortfolioRepository {
    fun getAccounts(): Flow<List<Account>>

    suspend fun setCurrentAccount(id: Long)
}
