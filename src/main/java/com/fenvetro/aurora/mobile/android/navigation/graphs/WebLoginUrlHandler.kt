/*
 * Reads the web-view login URL from the back-stack entry's arguments, turns it into a string and
 * sends it to the WebLoginViewModel as LoadUrl. The scope receiver is unused.
 */
package com.fenvetro.aurora.mobile.android.navigation.graphs

import androidx.navigation.NavBackStackEntry
import com.fenvetro.aurora.mobile.android.navigation.Routes
import com.fenvetro.aurora.mobile.android.presentation.loginweb.WebLoginViewModel
import kotlinx.coroutines.CoroutineScope

@Suppress("UnusedReceiverParameter")
suspend fun CoroutineScope.handleWebLoginUrl(entry: NavBackStackEntry, model: WebLoginViewModel) {
    val url = Routes.Login.WebView.url(entry.arguments).toString()
    model.onAction(WebLoginViewModel.Input.LoadUrl(url))
}
