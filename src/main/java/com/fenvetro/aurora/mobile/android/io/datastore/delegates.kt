/*
 * Turns single keys of a Preferences DataStore into Value objects, and into property delegates
 * that hand those Values out. getValue does the work: a ValueSerializer converts between the
 * stored type and the exposed type. Its edit reads, converts, transforms and writes inside one
 * DataStore edit, and its get maps the store's data flow to the one key. The other functions only
 * choose the key type and the serializer. A null from toStored removes the key.
 */
package com.fenvetro.aurora.mobile.android.io.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.Preferences.Key
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlin.properties.PropertyDelegateProvider
import kotlin.properties.ReadOnlyProperty


/**
 * Declare boolean valued preference property
 */
fun DataStore<Preferences>.booleanPreference(key: String, defaultValue: Boolean) =
    preferenceDelegateWithDefault(booleanPreferencesKey(key), defaultValue)

/**
 * Declare String valued preference property
 */
fun DataStore<Preferences>.stringValue(key: String): Value<String?> = keyValue(stringPreferencesKey(key))

/**
 * Declare Preference property by untyped key
 */
fun <T> DataStore<Preferences>.keyValue(key: Key<T>): Value<T?> = getValue(
    key,
    object : ValueSerializer<T, T?> {
        // Identity conversion: an absent key reads as null, and setting null removes the key.
        override fun fromStored(stored: T?): T? = stored
        override fun toStored(value: T?): T? = value
    },
)

/**
 * Declare Preference of type T with default value
 */
fun <T : Any> DataStore<Preferences>.nullableValue(key: Key<T>, defaultValue: T): Value<T> = getValue(
    key,
    object : ValueSerializer<T, T> {
        // A missing key reads as defaultValue; with default 0 and nothing stored, get emits 0.
        override fun fromStored(stored: T?): T = stored ?: defaultValue
        // Writing the default removes the key instead of storing it: setting 0 with default 0
        // leaves the key absent, and reading still gives 0.
        override fun toStored(value: T): T? = value.takeUnless { it == defaultValue }
    },
)

/**
 * The returned Value keeps no state of its own; every edit and every collection goes to this
 * DataStore.
 */
fun <T, TValue> DataStore<Preferences>.getValue(
    key: Key<T>,
    converter: ValueSerializer<T, TValue>,
): Value<TValue> {
    return object : Value<TValue> {
        override suspend fun edit(transform: suspend (TValue) -> TValue) {
            // DataStore's edit runs the block against the latest stored preferences and applies
            // concurrent edits one after another, so transform sees the current value.
            this@getValue.edit { preferences ->
                val oldValue = converter.fromStored(preferences[key])
                val newValue = transform(oldValue)
                val storedValue = converter.toStored(newValue)
                // Null stands for no value, so the key is removed rather than stored.
                if (storedValue != null) {
                    preferences[key] = storedValue
                } else {
                    preferences.remove(key)
                }
            }
        }

        override fun get(): Flow<TValue> {
            // distinctUntilChanged on the raw stored value skips emissions caused by changes to
            // other keys in the same store. mapLatest cancels a conversion that is still running
            // when a newer value arrives.
            val flow = data.map { it[key] }
            return flow.distinctUntilChanged().mapLatest(converter::fromStored)
        }
    }
}

/**
 * Declare preference property with custom serialization
 */
fun <T, TValue> DataStore<Preferences>.serializedValue(
    key: Key<T>,
    deserializeFun: (T?) -> TValue,
    serializeFun: (TValue) -> T?,
): Value<TValue> = getValue(key, object : ValueSerializer<T, TValue> {
    override fun fromStored(stored: T?): TValue = deserializeFun(stored)
    override fun toStored(value: TValue): T? = serializeFun(value)
})

/**
 * Declare Int valued preference property
 */
fun DataStore<Preferences>.intPreference(key: String) = preferenceDelegate(intPreferencesKey(key))

/**
 * Declare Long valued preference property
 */
fun DataStore<Preferences>.longPreference(key: String) = preferenceDelegate(longPreferencesKey(key))

/**
 * Declare Long valued preference property with default value
 */
fun DataStore<Preferences>.longPreferenceWithDefault(key: String, defaultValue: Long) =
    preferenceDelegateWithDefault(longPreferencesKey(key), defaultValue)

/**
 * Declare String valued preference property
 */
fun DataStore<Preferences>.stringPreference(key: String) = preferenceDelegate(stringPreferencesKey(key))

/**
 * Declare String set valued preference property
 */
fun DataStore<Preferences>.stringSetPreference(key: String) = preferenceDelegate(stringSetPreferencesKey(key))

/**
 * The delegate builds a new nullable Value on each property read; every one of them is backed by
 * the same key.
 */
fun <T : Any> DataStore<Preferences>.preferenceDelegate(key: Key<T>) =
    PropertyDelegateProvider { _: Any?, _ ->
        ReadOnlyProperty { _: Any?, _ -> keyValue(key) }
    }

/**
 * Like preferenceDelegate, but reads fall back to defaultValue, and setting the default removes
 * the key.
 */
fun <T : Any> DataStore<Preferences>.preferenceDelegateWithDefault(key: Key<T>, defaultValue: T) =
    PropertyDelegateProvider { _: Any?, _ ->
        ReadOnlyProperty { _: Any?, _ -> nullableValue(key, defaultValue) }
    }

/**
 * Exposes a nullable TValue; whenever serializeFun returns null, the key is removed.
 */
fun <T : Any, TValue : Any> DataStore<Preferences>.serializedPreferenceDelegate(
    key: Key<T>,
    deserializeFun: (T?) -> TValue?,
    serializeFun: (TValue?) -> T?,
) =
    PropertyDelegateProvider { _: Any?, _ ->
        ReadOnlyProperty { _: Any?, _ -> serializedValue(key, deserializeFun, serializeFun) }
    }
