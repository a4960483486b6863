/*
 * Builds a Value for a string-set preference via nullableValue, where an absent key reads as null.
 */
package com.fenvetro.easyprefs

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringSetPreferencesKey

fun DataStore<Preferences>.stringSetValue(key: String): Value =
    nullableValue(
        dataStore = this,
        key = stringSetPreferencesKey(key),
        converter = Converter.Default.instance()
    )
