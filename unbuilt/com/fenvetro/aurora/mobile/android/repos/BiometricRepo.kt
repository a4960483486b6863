package com.fenvetro.aurora.mobile.android.repos

import app.core.User
import com.fenvetro.aurora.mobile.common.di.datastores.flatten
import com.fenvetro.easyprefs.BooleanValueFactory
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

class BiometricRepo(private val dataStoreHolder: User) {
    /**
     * Reads false until "bio.enabled" is written, and nothing is read until the holder gives a
     * data store.
     */
    val biometricEnabled = dataStoreHolder.get().filterNotNull().map { ds ->
        BooleanValueFactory.booleanValue(ds, key = "bio.enabled", defaultValue = false)
    }.flatten()
}
