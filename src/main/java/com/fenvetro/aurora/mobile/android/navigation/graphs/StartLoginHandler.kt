/*
 * Reads from the back-stack entry's arguments whether the start screen was opened from signup, and
 * sends that flag to the splash view model as a Params input. The scope receiver is unused.
 */
package com.fenvetro.aurora.mobile.android.navigation.graphs

import androidx.navigation.NavBackStackEntry
import com.fenvetro.aurora.mobile.android.navigation.Routes
import com.fenvetro.aurora.mobile.android.presentation.splash.SplashViewModel
import kotlinx.coroutines.CoroutineScope

@Suppress("UnusedReceiverParameter")
suspend fun CoroutineScope.handleStartLogin(entry: NavBackStackEntry, model: SplashViewModel) {
    val params = Routes.Start.isOpenedFromSignup(entry.arguments)
    model.onAction(SplashViewModel.Input.Params(params))
}
