/*
 * Exposes one key of a Preferences DataStore as a Value, using a Converter between stored and
 * exposed forms. Each edit runs inside one DataStore edit call: the stored value is deserialized,
 * transformed, serialized, then written or removed. Reads map the data flow to the key's raw entry
 * and deserialize it only when that entry changes.
 */
package com.fenvetro.easyprefs

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest

class NullableValue(
    private val prefs: DataStore<Preferences>,
    private val key: Preferences.Key<Any>,
    private val converter: Converter
) : Value {
    /**
     * Reading and writing within one edit call keeps the update atomic against other edits.
     */
    override suspend fun edit(transform: suspend (Any?) -> Any?) {
        prefs.edit {
            val preferenceValue = it[key]?.let(converter::deserialize)
            val transformedValue = transform(preferenceValue).let {
                when (it) {
                    null -> null
                    else -> converter.serialize(it)
                }
            }
            // A null result clears the stored preference
            when {
                transformedValue != null -> it[key] = transformedValue
                else -> it.remove(key)
            }
        }
    }

    /**
     * mapLatest cancels a deserialize still running when a newer entry arrives.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun get(): Flow<Any?> =
        prefs.data
            .map { it[key] }
            .distinctUntilChanged()
            .mapLatest { it?.let(converter::deserialize) }
}

/**
 * Returns accessor to value in [DataStore]'s [Preferences]; an absent key reads as _null_.
 */
@Suppress("UNCHECKED_CAST")
fun nullableValue(
    dataStore: DataStore<Preferences>,
    key: Preferences.Key<*>,
    converter: Converter
): Value = NullableValue(dataStore, key as Preferences.Key<Any>, converter)
