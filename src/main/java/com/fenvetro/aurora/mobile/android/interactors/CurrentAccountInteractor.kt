/*
 * Tracks the selected account by joining the stored selected id with the account list, and records
 * that account's id, cash type and platform type as custom error-report keys. onPostLogin saves
 * the id directly, while set hands it to the set-current-account contract. Both then read the
 * first value of get(), so the reported keys describe the account chosen after the change.
 */
package com.fenvetro.aurora.mobile.android.interactors

import app.core.ErrorReporter
import app.core.SessionRepository
import app.core.SetCurrentAccountContract
import app.core.setCustomKeys
import com.fenvetro.aurora.mobile.android.repos.account.AccountsRepo
import com.fenvetro.aurora.mobile.android.repos.account.model.AccountData
import com.fenvetro.aurora.mobile.android.repos.account.model.AccountKey
import com.fenvetro.aurora.mobile.android.repos.account.model.CashType
import com.fenvetro.aurora.mobile.android.repos.account.model.PlatformType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class CurrentAccountInteractor(
    private val reporter: ErrorReporter,
    private val currentAccountRepo: SessionRepository,
    private val accountsRepo: AccountsRepo,
    private val setCurrentAccountUseCase: SetCurrentAccountContract,
) {
    // Falls back to the first account when the stored id matches none.
    fun get(): Flow<AccountData> =
        getId().combine(accountsRepo.observeAccounts().map { it.accounts }) { currentAccountId, accounts ->
            currentAccountId?.let { accounts.find { it.key.id == currentAccountId } } ?: accounts.firstOrNull()
        }.filterNotNull()

    /**
     * The stored id is a Long and toInt keeps only its low 32 bits; a null selection stays null,
     * so get() falls back to the first account.
     */
    fun getId(): Flow<Int?> = currentAccountRepo.observeSelectedAccount().map{ it?.toInt() }

    /**
     * The when blocks are exhaustive, so a new CashType or PlatformType constant fails to compile
     * until it gets a label here.
     */
    private fun reportAccount(data: AccountData) = reporter.setCustomKeys(
        "account_id" to data.key.id.toString(),
        "account_cash_type" to when (data.cashType) {
            CashType.UNKNOWN -> "unknown"
            CashType.CASH -> "cash"
            CashType.MARGIN -> "margin"
        },
        "account_platform_type" to when (data.platformType) {
            PlatformType.DEMO -> "demo"
            PlatformType.LIVE -> "live"
            PlatformType.UNKNOWN -> "unknown"
        }
    )

    suspend fun onPostLogin(sessionId: Int) {
        currentAccountRepo.saveSelectedAccount(sessionId.toLong())
        // first() suspends until get() emits, and get() filters out nulls, so this waits while the
        // account list is empty.
        reportAccount(get().first())
    }

    /**
     * @param accountId an account to set as the current.
     */
    suspend fun set(accountId: AccountKey){
        setCurrentAccountUseCase(accountId.id.toLong())
        reportAccount(get().first())
        }
    }
