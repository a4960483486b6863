/*
 * Exercises the value helpers over a real Preferences DataStore kept in a temporary file. Each
 * test writes, reads back and removes values through the helpers and inspects the raw preferences
 * directly. The store is created lazily, and its scope is cancelled after each test.
 */
package com.fenvetro.easyprefs

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.booleanPreferencesKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder

class EasyPrefsTest {

    @get:Rule val folder = TemporaryFolder()

    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * Lazy so the TemporaryFolder rule has made its folder before newFile runs. The file is
     * deleted straight away, so the store starts with no file. Its name ends in preferences_pb,
     * the extension the Preferences factory requires.
     */
    private val store by lazy {
        PreferenceDataStoreFactory.create(scope = scope) { folder.newFile("prefs.preferences_pb").also { it.delete() } }
    }

    /**
     * Cancelling the store's scope ends its IO work along with the test.
     */
    @After fun tearDown() = scope.cancel()

    @Test fun valueWithDefaultIsWrittenAndReadBackAndTheDefaultIsNotStored() = runBlocking {
        val enabled = store.booleanValue("passcode.enabled", false)
        assertEquals(false, enabled.get().first())
        enabled.set(true)
        assertEquals(true, enabled.get().first())
        assertEquals(true, store.data.first()[booleanPreferencesKey("passcode.enabled")])
        // Writing the default value removes the key rather than storing false, which the raw check
        // below shows.
        enabled.set(false)
        assertEquals(false, enabled.get().first())
        assertFalse(store.data.first().contains(booleanPreferencesKey("passcode.enabled")))
    }

    @Test fun nullableValueReadsNullWhenAbsentAndNullRemovesIt() = runBlocking {
        val token = store.stringValue("auth.token")
        assertNull(token.get().first())
        token.set("abc")
        assertEquals("abc", token.get().first())
        // edit receives the current value, abc, and stores its result, abcd. A reader with a
        // default for the same key then returns that stored value.
        token.edit { (it as String) + "d" }
        assertEquals("abcd", store.stringValueWithDefault("auth.token", "").get().first())
        token.set(null)
        assertNull(token.get().first())
    }
}
