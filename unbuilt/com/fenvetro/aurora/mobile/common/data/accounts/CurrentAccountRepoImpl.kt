package com.fenvetro.aurora.mobile.common.data.accounts

import app.core.DataStoreHolder
import app.core.SessionRepository
import com.fenvetro.aurora.mobile.common.di.datastores.flatten
import com.fenvetro.easyprefs.longValue
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import app.core.fd0

class CurrentAccountRepoImpl(
    private val dataStoreHolder: DataStoreHolder,
) : SessionRepository {

    /**
     * The selected id lives in whichever store the holder currently supplies; flatten follows
     * store switches, so reads and writes target the current one.
     */
    private val selectedAccount = fd0.z(dataStoreHolder.get())
        .map { it.longValue("accounts.selected_id") }
        .flatten()

    override fun observeSelectedAccount(): Flow<Long> = selectedAccount.get()

    override suspend fun saveSelectedAccount(id: Long) = selectedAccount.set(id)
}
