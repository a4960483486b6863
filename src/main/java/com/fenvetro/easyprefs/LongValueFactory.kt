/*
 * Exposes a Long preference as a Value in two forms: without a default through nullableValue, and
 * with a default through preferenceValue.
 */
package com.fenvetro.easyprefs

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.longPreferencesKey

fun DataStore<Preferences>.longValue(key: String): Value =
    nullableValue(
        dataStore = this,
        key = longPreferencesKey(key),
        converter = Converter.Default.instance()
    )

/**
 * Passes defaultValue on to preferenceValue, whereas longValue reads an absent key as null.
 */
fun DataStore<Preferences>.longValueWithDefault(key: String, defaultValue: Long): Value =
    preferenceValue(
        key = longPreferencesKey(key),
        converter = Converter.Default.instance(),
        defaultValue = defaultValue
    )
