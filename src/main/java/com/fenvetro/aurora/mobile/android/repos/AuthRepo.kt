/*
 * Exposes the current user's authentication values as datastore-backed preferences: each property
 * waits for a non-null datastore from the holder, binds one key in it, and flattens the result
 * into a single settable value.
 */
package com.fenvetro.aurora.mobile.android.repos

import androidx.datastore.preferences.core.stringPreferencesKey
import app.core.CurrentUserDataStore
import com.fenvetro.aurora.mobile.common.di.datastores.flatten
import com.fenvetro.easyprefs.Converter
import com.fenvetro.easyprefs.longValue
import com.fenvetro.easyprefs.nullableValue
import com.fenvetro.easyprefs.stringValue
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class AuthRepo(private val dataStoreHolder: CurrentUserDataStore) {

    val authToken = dataStoreHolder.get().filterNotNull().map { ds ->
        ds.stringValue("auth.token")
    }.flatten()

    val authTimestamp = dataStoreHolder.get().filterNotNull().map { ds ->
        ds.longValue("auth.timestamp")
    }.flatten()

    /**
     * Stored as a JSON string of CoreSessionKey; the converter casts in both directions, so any
     * other value type fails with a cast exception.
     */
    val coreSessionKey = dataStoreHolder.get().filterNotNull().map { ds ->
        nullableValue(ds, key = stringPreferencesKey("core.session.key"), Converter.create(
            serializeFun = { key -> Json.encodeToString(key as CoreSessionKey) },
            deserializeFun = { Json.decodeFromString<CoreSessionKey>(it as String) }
        ))
    }.flatten()

    /**
     * Sets the token and session key to null; the timestamp is left unchanged.
     */
    suspend fun clearAuthData() {
        authToken.set(null)
        coreSessionKey.set(null)
    }

    @Serializable
    data class CoreSessionKey(
        val id: Int,
        val code: String
    )
}
