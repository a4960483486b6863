/*
 * Maps last-user login navigation events: LoginRequired opens the auth route, while Success only
 * calls the caller's onComplete and navigates nowhere.
 */
package com.fenvetro.aurora.mobile.android.navigation.graphs

import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder
import com.fenvetro.aurora.mobile.android.navigation.popUpToTop
import com.fenvetro.aurora.mobile.android.navigation.Routes
import com.fenvetro.aurora.mobile.android.presentation.last_user.LastUserLoginViewModel

/**
 * Handles navigation from last user login screen.
 */
internal class LastUserNavigationHandler(
    private val controller: NavController,
    private val onComplete: () -> Unit
) {
    fun handle(event: LastUserLoginViewModel.Navigation) {
        when (event) {
            LastUserLoginViewModel.Navigation.LoginRequired -> {
                controller.navigate(Routes.Auth.route, ::configureNavOptions)
            }
            LastUserLoginViewModel.Navigation.Success -> onComplete()
        }
    }

    /**
     * Applied as the navigate options for the auth route; popUpToTop receives this controller to
     * decide how much of the back stack is popped.
     */
    private fun configureNavOptions(builder: NavOptionsBuilder) = with(builder) {
        popUpToTop(controller)
    }
}
