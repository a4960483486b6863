/*
 * Checks that the user DataStore built by DataStoreModule takes over values from the old
 * SharedPreferences on its first read. The old keys are written with commit so they are on disk
 * before the module exists; then the provider and a UserDataStoreCache for alice are built and the
 * first snapshot is read. The selected account id and the fingerprint flag must move to new keys,
 * the passcode must be stored as the hex SHA-256 of user id followed by passcode, and the old
 * per-user key must be gone.
 */
package com.fenvetro.aurora.mobile.android.di

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.test.core.app.ApplicationProvider
import app.core.PreferencesUtil
import app.core.UserSource
import com.fenvetro.aurora.mobile.android.utils.sha256
import com.fenvetro.aurora.mobile.android.utils.toHex
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DataStoreModuleTest {

    @Test
    fun userStoreTakesOverTheOldPreferences() = runBlocking {
        val ctx = ApplicationProvider.getApplicationContext<Context>()
        PreferencesUtil.getPreferences(ctx).edit().putInt(".key_selected_account_id", 42).commit()
        PreferencesUtil.getUserPreferences(ctx, "alice").edit()
            .putBoolean(".fingerprint_enabled", true).putString(".encrypted_passcode", "1234").commit()
        // The module's stores run in this scope, which is cancelled at the end of the test.
        val scope = CoroutineScope(SupervisorJob())
        val module = DataStoreModule()
        val provider = module.dataStoreProvider(module.fileProvider(ctx), Dispatchers.IO, scope)

        // Reading the first snapshot is what runs the migrations, since DataStore applies them
        // before its first emission.
        val prefs = DataStoreModule.UserDataStoreCache(provider, UserSource { "alice" }, ctx).currentStore().data.first()

        assertEquals(42, prefs[intPreferencesKey("accounts.selected_id")])
        assertEquals(true, prefs[booleanPreferencesKey("bio.enabled")])
        // For user alice and passcode 1234 the hashed input is the string alice1234.
        assertEquals("alice1234".toByteArray().sha256().toHex(), prefs[stringPreferencesKey("passcode.passcode")])
        assertFalse(PreferencesUtil.getUserPreferences(ctx, "alice").contains(".fingerprint_enabled"))
        scope.cancel()
    }
}
