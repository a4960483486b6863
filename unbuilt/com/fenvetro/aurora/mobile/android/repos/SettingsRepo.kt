package com.fenvetro.aurora.mobile.android.repos

import androidx.datastore.preferences.core.stringPreferencesKey
import app.core.User
import app.core.dataFlow
import com.fenvetro.aurora.mobile.common.di.datastores.flatten
import com.fenvetro.easyprefs.Converter
import com.fenvetro.easyprefs.booleanValue
import com.fenvetro.easyprefs.value
import kotlinx.coroutines.flow.map

/**
 * Exposes settings as flows read from the data store that dataStoreHolder.get() returns; flatten()
 * turns each mapped value into the emitted setting.
 */
class SettingsRepo(private val dataStoreHolder: User) {

    /**
     * Reads to false when the key is absent, so one-click trading stays off until explicitly
     * enabled.
     */
    val oneClickTradingEnabled = dataFlow(dataStoreHolder.get())
        .map { it.booleanValue("one_click_trading.enabled", false) }
        .flatten()

    /**
     * Stored as a string through AppTheme::string and fromString; a missing key yields
     * AppTheme.SYSTEM.
     */
    val appTheme = dataFlow(dataStoreHolder.get())
        .map { dataStore ->
            dataStore.value(key = stringPreferencesKey("app_theme"), default = AppTheme.SYSTEM, converter = Converter(AppTheme::string, AppTheme.CREATOR::fromString))
        }
        .flatten()

}
