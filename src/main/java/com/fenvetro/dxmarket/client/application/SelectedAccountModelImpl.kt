/*
 * Maps the stream of account lists to an optional selected account, picking the account whose key
 * id equals the current account id. On each emission it also records that account's stake type and
 * currency code.
 */
package com.fenvetro.dxmarket.client.application

import app.core.SelectedAccountModel
import com.google.common.base.Optional
import com.fenvetro.aurora.mobile.android.interactors.CurrentAccountInteractor
import com.fenvetro.aurora.mobile.android.repos.account.AccountsRepo
import com.fenvetro.aurora.mobile.android.repos.account.model.AccountData
import com.fenvetro.aurora.mobile.android.repos.account.model.StakeType
import app.core.Observable
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.rx2.asObservable

/**
 * Model for getting information about selected account
 */
class SelectedAccountModelImpl(
        private val accountsRepo: AccountsRepo,
        private val currentAccountInteractor: CurrentAccountInteractor
) : SelectedAccountModel {

    /**
     * Both fields reflect the last list looked up, and are UNKNOWN and empty when nothing matched.
     */
    private var stakeType = StakeType.UNKNOWN
    private var accountNumber = ""

    override fun observeSelectedAccount(): Observable<Optional<AccountData>> {
        // The lookup runs once for each emitted account list.
        return accountsRepo.observeAccounts()
                .map { it.accounts }
                .asObservable()
                .map {
                    findSelectedAccount(it)
                }
    }

    private fun findSelectedAccount(accounts: List<AccountData>): Optional<AccountData> {
        // Example: with ids 5 and 7 and a current id of 7, the second account is selected; an
        // empty list yields absent.
        val selected = findAccountById(accounts)
        stakeType = if (selected.isPresent) selected.get().stakeType else StakeType.UNKNOWN
        accountNumber = if (selected.isPresent) selected.get().accountCurrency.currencyCode else ""
        return selected
    }

    // the current account id is read anew for every account compared
    private fun findAccountById(accounts: List<AccountData>) =
            Optional.fromNullable(accounts.firstOrNull {
                it.key.id == accountId
            })

    private val accountId
        get() = runBlocking {
            // Blocks the calling thread until the id flow emits; a null id becomes 0, so then only
            // an account keyed 0 can match.
            currentAccountInteractor.getId().first() ?: 0
        }
}
