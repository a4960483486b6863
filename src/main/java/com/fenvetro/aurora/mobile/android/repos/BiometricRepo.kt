/*
 * Exposes the current user's biometric-enabled flag, read from whichever datastore the holder
 * currently emits, skipping null emissions.
 */
package com.fenvetro.aurora.mobile.android.repos

import app.core.CurrentUserDataStore
import com.fenvetro.aurora.mobile.common.di.datastores.flatten
import com.fenvetro.easyprefs.booleanValue
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

class BiometricRepo(private val dataStoreHolder: CurrentUserDataStore) {
    /**
     * Reads false until a value is stored.
     */
    val biometricEnabled = dataStoreHolder.get().filterNotNull().map { ds ->
        ds.booleanValue(key = "bio.enabled", defaultValue = false)
    }.flatten()
}
