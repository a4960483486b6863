package app.core

import com.fenvetro.aurora.mobile.model.accounts.Account
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

/**
 * The accounts of the user signed in now (the accounts module's use case over the accounts
 * repository), fetched on the io dispatcher.
 */
class ResultSupplierImpl(
    private val accountsRepo: PortfolioRepository,
    private val io: CoroutineDispatcher,
) : AccountsUseCase {
    override fun invoke(): Flow<List<Account>> = accountsRepo.getAccounts().flowOn(io)
}
