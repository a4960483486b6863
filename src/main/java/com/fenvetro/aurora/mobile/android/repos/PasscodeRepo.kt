/*
 * Reads the current user's passcode settings from their preference store: an enabled flag with
 * false as its default, and the stored passcode string.
 */
package com.fenvetro.aurora.mobile.android.repos

import app.core.CurrentUserDataStore
import com.fenvetro.aurora.mobile.common.di.datastores.flatten
import com.fenvetro.easyprefs.booleanValue
import com.fenvetro.easyprefs.stringValue
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

class PasscodeRepo(
    private val dataStoreHolder: CurrentUserDataStore
) {
    /**
     * Each property subscribes to the store holder separately, and nulls are dropped before any
     * key is read.
     */
    val passcodeEnabled = dataStoreHolder.get().filterNotNull().map {
        it.booleanValue("passcode.enabled", false)
    }.flatten()
    val passcode = dataStoreHolder.get().filterNotNull().map {
        it.stringValue("passcode.passcode")
    }.flatten()
}
