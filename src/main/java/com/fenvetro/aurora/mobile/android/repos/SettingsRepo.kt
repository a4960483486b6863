/*
 * Exposes two per-user settings, one-click trading and app theme, as flows built from whichever
 * data store the current-user holder emits, skipping emissions while it is null.
 */
package com.fenvetro.aurora.mobile.android.repos

import androidx.datastore.preferences.core.stringPreferencesKey
import app.core.CurrentUserDataStore
import com.fenvetro.aurora.mobile.common.di.datastores.flatten
import com.fenvetro.easyprefs.Converter
import com.fenvetro.easyprefs.booleanValue
import com.fenvetro.easyprefs.preferenceValue
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

class SettingsRepo(private val dataStoreHolder: CurrentUserDataStore) {

    /**
     * Reads false when the key has never been written.
     */
    val oneClickTradingEnabled = dataStoreHolder.get().filterNotNull()
        .map { it.booleanValue("one_click_trading.enabled", false) }
        .flatten()

    val appTheme = dataStoreHolder.get().filterNotNull()
        .map { dataStore ->
            dataStore.preferenceValue(key = stringPreferencesKey("app_theme"), converter = Converter.create({ (it as AppTheme).value }, { AppTheme.fromValue(it as String?) }), defaultValue = AppTheme.SYSTEM)
        }
        .flatten()

}
