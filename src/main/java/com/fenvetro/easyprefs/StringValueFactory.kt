/*
 * Offers a String preference as a Value either without a default, where an absent key reads as
 * null, or with one passed to preferenceValue.
 */
package com.fenvetro.easyprefs

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey

fun DataStore<Preferences>.stringValue(key: String): Value =
    nullableValue(
        dataStore = this,
        key = stringPreferencesKey(key),
        converter = Converter.Default.instance()
    )

fun DataStore<Preferences>.stringValueWithDefault(key: String, default: String): Value =
    preferenceValue(
        key = stringPreferencesKey(key),
        converter = Converter.Default.instance(),
        defaultValue = default
    )
