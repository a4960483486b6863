package com.fenvetro.aurora.mobile.android.di

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStoreFile
import com.fenvetro.aurora.mobile.android.utils.sha256
import com.fenvetro.aurora.mobile.android.utils.toHex
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.plus
import app.core.DataStoreProvider
import app.core.FileResolver
import app.core.ItemsFactory
import app.core.UserSource

/**
 * Module provides datastore instances
 * Has two types of stores, app store is for global storage, user store is for storage
 * related to specified user and are not shared between multiple accounts
 */
class DataStoreModule {

    /**
     * Global store shared by every account.
     */
    fun appConfigStore(provider: DataStoreProvider): DataStore<Preferences> = provider.openStore("app_config", emptyList())

    fun userStore(holder: UserDataStoreCache): DataStore<Preferences> = holder.currentStore()

    /**
     * Files live under the app's standard datastore directory, named from the store name.
     */
    fun fileProvider(context: Context): FileResolver = FileResolver(context::preferencesDataStoreFile)

    fun dataStoreProvider(
        files: FileResolver,
        io: CoroutineDispatcher,
        scope: CoroutineScope,
    ): DataStoreProvider = object : DataStoreProvider {
        // Each name must be created only once per process, because DataStore forbids two active
        // instances over the same file.
        override fun openStore(name: String, migrations: List<DataMigration<Preferences>>): DataStore<Preferences> =
            PreferenceDataStoreFactory.create(
                migrations = migrations,
                scope = scope + io,
                produceFile = { files[name] },
            )
    }

    fun resolvedSocketsStore(provider: DataStoreProvider): DataStore<Preferences> =
        provider.openStore("resolved_sockets", emptyList())

    fun envsStore(provider: DataStoreProvider): DataStore<Preferences> =
        provider.openStore("envs", emptyList())

    fun accountsPreferencesStore(provider: DataStoreProvider): DataStore<Preferences> =
        provider.openStore("accounts_preferences", emptyList())

    /**
     * Stores last user
     * The last-user migrations, [ItemsFactory.systemItems], are applied to this store
     */
    fun lastUserStore(provider: DataStoreProvider, context: Context): DataStore<Preferences> =
        provider.openStore("last_user", ItemsFactory.systemItems(context))

    /**
     * Holds one store per user for the process lifetime; entries are never removed.
     */
    class UserDataStoreCache(
        private val provider: DataStoreProvider,
        private val user: UserSource,
        private val context: Context,
    ) {
        /**
         * Map user to its datastore
         */
        private val storesByUser = ConcurrentHashMap<String, DataStore<Preferences>>()

        /**
         * Get or create store instance for current user.
         * If user is changed, another instance is used
         */
        fun currentStore(): DataStore<Preferences> {
            // The user is read on every call, so after a switch of account a different store is
            // returned while earlier callers keep the old one.
            val currentUser = user.get()
            // getOrPut on a ConcurrentHashMap may run createStore twice under a race and keep only
            // one result; two DataStore instances on the same file must not both be active, so
            // concurrent first access for one user is a hazard.
            return storesByUser.getOrPut(currentUser) { createStore(currentUser) }
        }

        /**
         * Creates instance of [DataStore] for given user
         */
        private fun createStore(user: String): DataStore<Preferences> {
            // The user id is hashed so the file name stays filesystem-safe and fixed-length
            // whatever characters the id holds, and the same user always maps back to the same
            // file.
            val name = "prefs_${user.encodeToByteArray().sha256().toHex()}"
            return provider.openStore(name, ItemsFactory.userItems(user, context))
        }
    }
}
