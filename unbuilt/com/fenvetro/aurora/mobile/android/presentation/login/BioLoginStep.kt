/*
 * Tries a login with the saved token and reports success as a LoginSuccess effect. On failure it
 * republishes the given state and reports the error. An expired session ends there, while any
 * other failure falls back to biometric login.
 */
package com.fenvetro.aurora.mobile.android.presentation.login

import com.fenvetro.aurora.mobile.android.errors.SessionExpiredException
import com.fenvetro.aurora.mobile.android.interactors.BiometricInteractor

internal class BioLoginStep(
    private val model: LoginViewModel,
    private val interactor: BiometricInteractor,
) {

    suspend operator fun invoke(data: LoginViewModel.Data) {
        // Clears previous errors before the attempt.
        model.clearErrors()
        model.loginInteractor
            .runCatching {
                loginViaSavedToken()
                // Runs only if loginViaSavedToken returns without throwing, and a failure thrown
                // here is handled by onFailure below.
                model.handleEffect(LoginViewModel.Effect.LoginSuccess)
            }
            .onFailure { error ->
                when (error) {
                    is SessionExpiredException -> {
                        // An expired session is reported without a biometric retry.
                        model.publishState(data)
                        model.notifier.notifyError(error)
                    }

                    else -> {
                        model.publishState(data)
                        model.notifier.notifyError(error)
                        // Any other failure falls back to a biometric login through the given
                        // interactor.
                        model.bioLogin(interactor)
                    }
                }
            }
    }
}
