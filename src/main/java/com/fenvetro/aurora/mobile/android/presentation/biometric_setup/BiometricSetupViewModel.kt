/*
 * Runs once when the view model is created: it reads the current biometric status and, if
 * biometrics are enrolled, runs enrollment through prompt; if hardware is missing, it reports an
 * error. Each branch ends by calling sendUnit. The state type is Unit, so no data is carried.
 */
package com.fenvetro.aurora.mobile.android.presentation.biometric_setup

import com.fenvetro.aurora.mobile.android.errors.NoBiometricHardwareException
import com.fenvetro.aurora.mobile.android.interactors.BiometricInteractor
import com.fenvetro.aurora.mobile.android.presentation.base.vm.StateViewModel
import com.fenvetro.aurora.mobile.android.presentation.notification.Notifier
import kotlinx.coroutines.flow.first

class BiometricSetupViewModel(
    private val inter: BiometricInteractor,
    private val notifier: Notifier
) : StateViewModel<Unit>(Unit) {

    init {
        launchInScope {
            // first() takes only the status at this moment, so later status changes are not
            // observed.
            when (inter.statusFlow().first()) {
                BiometricInteractor.Status.ENROLLED -> prompt()

                BiometricInteractor.Status.NOT_ENROLLED -> {
                    // Query the current status once more before deciding
                    when (inter.statusFlow().first()) {
                        BiometricInteractor.Status.ENROLLED -> prompt()

                        // Still not enrolled on the second read, so nothing is prompted and no
                        // error is shown.
                        BiometricInteractor.Status.NOT_ENROLLED -> sendUnit()

                        BiometricInteractor.Status.UNAVAILABLE -> {
                            notifier.error(NoBiometricHardwareException())
                            sendUnit()
                        }
                    }
                }

                BiometricInteractor.Status.UNAVAILABLE -> {
                    notifier.error(NoBiometricHardwareException())
                    sendUnit()
                }
            }
        }
    }

    private suspend fun prompt() {
        try {
            inter.enroll()
            // The store is set to true only if enroll returns without throwing.
            inter.getStore().set(true)
        } catch (t: Throwable) {
            // Any Throwable from enroll or the store write goes to the notifier instead of
            // escaping, so sendUnit below still runs.
            notifier.error(t)
        }

        sendUnit()
    }
}
