/*
 * Shows a login page in an Android WebView inside Compose. createWebView builds the view once,
 * hooks WebLoginClient to onAction and loads data.startUri. applyConfiguration runs on each update
 * pass and pushes the night mode chosen from data.appTheme into the view's resources. goBack
 * reaches the view through the shared ref, so a system back press moves back in the page history
 * while data.isBackEnabled is true.
 */
package com.fenvetro.aurora.mobile.android.presentation.loginweb

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.view.ViewGroup
import android.webkit.WebView
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.fenvetro.aurora.mobile.android.repos.AppTheme
import kotlin.jvm.internal.Ref

/**
 * Android WebView композиция
 */
@Composable
fun WebViewLogin(
    data: WebLoginViewModel.Data,
    modifier: Modifier = Modifier,
    onAction: (WebLoginViewModel.Input) -> Unit,
) {
    // The ref is not remembered, so each recomposition makes a new empty one. It holds the view
    // only because update stores the view in it again.
    val webViewRef = Ref.ObjectRef<WebView?>()
    val systemInDarkTheme = isSystemInDarkTheme()
    // Rebuilt only when the app theme or the system dark mode changes. For example, SYSTEM with
    // the device in dark mode gives UI_MODE_NIGHT_YES.
    val configuration = remember(data.appTheme, systemInDarkTheme) {
        Configuration().apply {
            uiMode = when (data.appTheme) {
                AppTheme.LIGHT -> Configuration.UI_MODE_NIGHT_NO
                AppTheme.DARK -> Configuration.UI_MODE_NIGHT_YES
                AppTheme.SYSTEM -> {
                    if (systemInDarkTheme) {
                        Configuration.UI_MODE_NIGHT_YES
                    } else {
                        Configuration.UI_MODE_NIGHT_NO
                    }
                }
            }
        }
    }
    AndroidView(
        factory = { context -> createWebView(data, webViewRef, onAction, context) },
        update = { webView -> applyConfiguration(webViewRef, configuration, webView) },
        modifier = modifier
            .fillMaxHeight()
            .fillMaxWidth()
    )
    // Back presses are taken over only while isBackEnabled is true. Otherwise they go to the next
    // handler.
    BackHandler(enabled = data.isBackEnabled) {
        goBack(webViewRef = webViewRef)
    }
}

@SuppressLint("SetJavaScriptEnabled")
private fun createWebView(
    data: WebLoginViewModel.Data,
    webViewRef: Ref.ObjectRef<WebView?>,
    onAction: (WebLoginViewModel.Input) -> Unit,
    context: Context
): WebView {
    return WebView(context)
        .apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // Every navigation callback from this view goes through WebLoginClient, which is how
            // redirects reach onAction.
            webViewClient = WebLoginClient(onAction)
            with(settings) {
                javaScriptEnabled = true
                javaScriptCanOpenWindowsAutomatically = true
                domStorageEnabled = true
                setSupportMultipleWindows(true)
            }
            loadUrl(data.startUri)
            // The ref is set after the page load starts, so goBack finds a view only once the view
            // is fully set up.
            webViewRef.element = this
        }
}

private fun applyConfiguration(
    webViewRef: Ref.ObjectRef<WebView?>,
    configuration: Configuration,
    webView: WebView
) {
    // Applies the chosen uiMode to the WebView's own resources on every update pass, not only when
    // the view is created.
    webView.resources.updateConfiguration(configuration, webView.resources.displayMetrics)
    webViewRef.element = webView
}

private fun goBack(webViewRef: Ref.ObjectRef<WebView?>) {
    // Does nothing if no view has been stored in the ref yet.
    webViewRef.element?.goBack()
}
