/*
 * Maps the origin stored in the back stack entry's arguments to a view model input and sends it
 * through onAction.
 */
package com.fenvetro.aurora.mobile.android.navigation.graphs

import androidx.navigation.NavBackStackEntry
import com.fenvetro.aurora.mobile.android.navigation.Routes
import com.fenvetro.aurora.mobile.android.presentation.last_user.LastUserLoginViewModel

/**
 * Passes the origin of the last user login route on to the view model.
 */
internal class LastUserDestinationHandler(
    private val entry: NavBackStackEntry,
    private val viewModel: LastUserLoginViewModel
) {
    /**
     * Each call sends the origin input again.
     */
    operator fun invoke() {
        // A null result from fromArguments skips the whole block, so no origin input is sent at
        // all.
        Routes.Login.LoginLastUser.fromArguments(entry.arguments)?.let { from ->
            when (from) {
                Routes.Login.LoginLastUser.FromDestination.Splash -> LastUserLoginViewModel.Input.FromSplash
                Routes.Login.LoginLastUser.FromDestination.Passcode -> LastUserLoginViewModel.Input.FromPasscode
            }.also(viewModel.onAction)
        }
    }
}
