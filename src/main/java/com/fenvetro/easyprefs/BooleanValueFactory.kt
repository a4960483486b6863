/*
 * Wraps a Boolean preference key in a Value by calling preferenceValue with the default converter
 * and the given default.
 */
package com.fenvetro.easyprefs

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey

fun DataStore<Preferences>.booleanValue(key: String, defaultValue: Boolean): Value =
    preferenceValue(
        key = booleanPreferencesKey(key),
        converter = Converter.Default.instance(),
        defaultValue = defaultValue
    )
