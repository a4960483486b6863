package com.fenvetro.aurora.mobile.android.repos

import app.core.User
import app.core.map
import app.core.toFlow
import com.fenvetro.aurora.mobile.common.di.datastores.flatten
import com.fenvetro.easyprefs.BooleanValueFactory

/**
 * Each preference is read through the current user's data store, so values are kept per user; a
 * tip stays unshown (false) until its key is written.
 */
class OnboardRepo(private val dataStoreHolder: User) {
    val passcodeTipShown = dataStoreHolder.get().toFlow().map {
        BooleanValueFactory.booleanValue(it, "onboard.passcode_tip_shown", false)
    }.flatten()
    val biometricTipShown = dataStoreHolder.get().toFlow().map {
        BooleanValueFactory.booleanValue(it, "onboard.biometric_tip_shown", false)
    }.flatten()

}
