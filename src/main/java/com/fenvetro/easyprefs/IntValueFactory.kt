/*
 * Builds a Value for an Int preference through nullableValue, so an absent key reads as null.
 */
package com.fenvetro.easyprefs

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.intPreferencesKey

fun DataStore<Preferences>.intValue(key: String): Value =
    nullableValue(
        dataStore = this,
        key = intPreferencesKey(key),
        converter = Converter.Default.instance()
    )
