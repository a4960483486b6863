package com.fenvetro.aurora.mobile.android.io.datastore

import kotlinx.coroutines.flow.Flow

/**
 * Provides a flow and mutator function, use syntax similar to Preference delegates
 */
interface Value<T> {
    /**
     * Edit the underlying value, an analog of [androidx.datastore.core.DataStore.updateData]
     * Please see [set] if you don't need to consume latest value
     */
    suspend fun edit(transform: suspend (T) -> T)

    /**
     * A shortcut for [edit] when you don't need a current value for transformation
     */
    suspend fun set(value: T) {
        // The current value is ignored, but the write still goes through the edit path, so the
        // same storage rules apply.
        edit { value }
    }

    /**
     * Flow of latest value of particular preference
     */
    fun get(): Flow<T>
}
