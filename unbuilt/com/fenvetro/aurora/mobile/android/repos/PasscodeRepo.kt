package com.fenvetro.aurora.mobile.android.repos

import app.core.User
import app.core.map
import app.core.toFlow
import com.fenvetro.aurora.mobile.common.di.datastores.flatten
import com.fenvetro.easyprefs.BooleanValueFactory
import com.fenvetro.easyprefs.StringValueFactory

/**
 * Passcode settings live in the per-user data store; the passcode key has no default, unlike the
 * enabled flag, which reads false when unset.
 */
class PasscodeRepo(
    private val dataStoreHolder: User
) {
    val passcodeEnabled = dataStoreHolder.get().toFlow().map {
        BooleanValueFactory.booleanValue(it, "passcode.enabled", false)
    }.flatten()
    val passcode = dataStoreHolder.get().toFlow().map {
        StringValueFactory.stringValue(it, "passcode.passcode")
    }.flatten()
}
