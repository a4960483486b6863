/*
 * Builds a Koin module for the account repositories: one shared CurrentAccountRepoImpl, also bound
 * as SessionRepository, and a new AccountsPrefsRepoImpl on each request, bound as DataSource, each
 * built from a named dependency.
 */
package app.core

import com.fenvetro.aurora.mobile.common.data.accounts.AccountsPrefsRepoImpl
import com.fenvetro.aurora.mobile.common.data.accounts.CurrentAccountRepoImpl
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

object AccountsPrefsModule {
    fun createAccountsModule(): Module = module {
        single<CurrentAccountRepoImpl> {
            CurrentAccountRepoImpl(dataStoreHolder = get(named("user")))
        } bind SessionRepository::class
        factory<AccountsPrefsRepoImpl> { AccountsPrefsRepoImpl(preferences = get(named("accounts_preferences"))) } bind DataSource::class
    }
}
