package com.fenvetro.aurora.mobile.android.navigation.graphs

import androidx.navigation.NavBackStackEntry
import com.fenvetro.aurora.mobile.android.navigation.Routes
import com.fenvetro.aurora.mobile.android.presentation.loginweb.WebLoginViewModel
import app.core.IJ

@Suppress("UnusedReceiverParameter")
suspend fun IJ.handleWebLoginUrl(entry: NavBackStackEntry, model: WebLoginViewModel) {
    // The URL argument from the route is turned into a string before being sent to the model as a
    // LoadUrl input.
    val url = Routes.Login.WebView.url(entry.arguments).toString()
    model.actionHandler(WebLoginViewModel.Input.LoadUrl(url))
}
