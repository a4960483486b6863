/*
 * Saves and observes the selected account id under "accounts.selected_id" in the current user's
 * DataStore.
 */
package com.fenvetro.aurora.mobile.common.data.accounts

import app.core.CurrentUserDataStore
import app.core.SessionRepository
import com.fenvetro.aurora.mobile.common.di.datastores.flatten
import com.fenvetro.easyprefs.longValue
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

class CurrentAccountRepoImpl(
    private val dataStoreHolder: CurrentUserDataStore,
) : SessionRepository {

    /**
     * filterNotNull skips null emissions from the holder, so only non-null stores are turned into
     * a selected-id value.
     */
    private val selectedAccount = dataStoreHolder.get().filterNotNull()
        .map { it.longValue("accounts.selected_id") }
        .flatten()

    /**
     * Each emitted value is cast to Long?, so a missing selection is seen as null.
     */
    override fun observeSelectedAccount(): Flow<Long?> = selectedAccount.get().map { it as Long? }

    override suspend fun saveSelectedAccount(id: Long) = selectedAccount.set(id)
}
