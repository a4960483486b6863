/*
 * Stores the passcode as a SHA-256 hex digest in PasscodeRepo. observeState joins the enabled
 * flag, the stored-digest presence and the auth-token presence through the and helper. set and
 * reset write their values in coroutines launched on scope, and validate hashes its input and
 * compares it with the stored digest.
 */
package com.fenvetro.aurora.mobile.android.interactors

import com.fenvetro.aurora.mobile.android.repos.AuthRepo
import com.fenvetro.aurora.mobile.android.repos.OnboardRepo
import com.fenvetro.aurora.mobile.android.repos.PasscodeRepo
import com.fenvetro.aurora.mobile.android.utils.and
import com.fenvetro.aurora.mobile.android.utils.isNotNull
import com.fenvetro.aurora.mobile.android.utils.sha256
import com.fenvetro.aurora.mobile.android.utils.toHex
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Controls passcode storage and its enabled state
 */
class PasscodeInteractor (
    private val repo: PasscodeRepo,
    private val auth: AuthRepo,
    private val onboard: OnboardRepo,
    private val scope: CoroutineScope,
) {
    val passcodeLength = 4
    val attemptLimit = 4

    fun observeState(): Flow<Boolean> =
        enabledPref.get().map { it as Boolean }.and(passcodeFlow.isNotNull()).and(auth.authToken.get().isNotNull())

    val enabledPref get() = repo.passcodeEnabled
    val passcodeFlow get() = repo.passcode.get().isNotNull()

    /**
     * Returns the launched Job without waiting, so the cleared values appear only after the block
     * runs.
     */
    suspend fun reset() = scope.launch {
        onboard.passcodeTipShown.set(false)
        enabledPref.set(false)
        repo.passcode.set(null)
        auth.clearAuthData()
    }

    // The passcode is stored in its encoded form
    suspend fun set(passcode: ByteArray) = scope.launch {
        // Sets the flag before writing the digest, and set returns before either write finishes.
        enabledPref.set(true)
        repo.passcode.set(passcode.sha256().toHex())
    }

    suspend fun validate(passcode: ByteArray): Boolean {
        // Suspends until the stored-passcode flow emits, then compares only that first value.
        return passcode.sha256().toHex() == repo.passcode.get().first()
    }
}
