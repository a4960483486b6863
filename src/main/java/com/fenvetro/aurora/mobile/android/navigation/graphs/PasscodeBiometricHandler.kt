/*
 * Chooses where to go after a biometric result: success opens the last-user login route marked as
 * coming from the passcode screen, and failure opens the auth route.
 */
package com.fenvetro.aurora.mobile.android.navigation.graphs

import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder
import com.fenvetro.aurora.mobile.android.navigation.popUpToTop
import com.fenvetro.aurora.mobile.android.navigation.Routes
import com.fenvetro.aurora.mobile.android.presentation.passcode_enter.PasscodeEnterViewModel

/**
 * Handles passcode enter results and navigates accordingly.
 */
internal class PasscodeBiometricHandler(
    private val controller: NavController
) {
    fun handle(event: PasscodeEnterViewModel.BiometricResult) {
        // Both branches yield a route object, so a single navigate call with the same pop-up
        // options serves either result.
        when (event) {
            PasscodeEnterViewModel.BiometricResult.Success -> {
                Routes.Login.LoginLastUser.withFrom(Routes.Login.LoginLastUser.FromDestination.Passcode)
            }
            PasscodeEnterViewModel.BiometricResult.Fail -> Routes.Auth
        }.let { route ->
            controller.navigate(route.route, ::configureNavOptions)
        }
    }

    private fun configureNavOptions(builder: NavOptionsBuilder) = with(builder) {
        popUpToTop(controller)
    }
}
