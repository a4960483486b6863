/*
 * Reads two onboarding tip flags from the current user's preference store, one flow per property,
 * each read with false as its default.
 */
package com.fenvetro.aurora.mobile.android.repos

import app.core.CurrentUserDataStore
import com.fenvetro.aurora.mobile.common.di.datastores.flatten
import com.fenvetro.easyprefs.booleanValue
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

class OnboardRepo(private val dataStoreHolder: CurrentUserDataStore) {
    /**
     * Nulls from the store holder are dropped by filterNotNull, so nothing is emitted until a
     * store exists.
     */
    val passcodeTipShown = dataStoreHolder.get().filterNotNull().map {
        it.booleanValue("onboard.passcode_tip_shown", false)
    }.flatten()
    val biometricTipShown = dataStoreHolder.get().filterNotNull().map {
        it.booleanValue("onboard.biometric_tip_shown", false)
    }.flatten()

}
