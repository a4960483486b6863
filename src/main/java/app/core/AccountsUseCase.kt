package app.core

import com.fenvetro.aurora.mobile.model.accounts.Account
import kotlinx.coroutines.flow.Flow

/**
 * The accounts of the user signed in now, as the server lists them.
 */
fun interface AccountsUseCase {
    operator fun invoke(): Flow<List<Account>>
}
