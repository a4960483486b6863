/*
 * Shows a web page from the view-model data in a Compose WebView, with a full-screen progress
 * indicator until the first load finishes, after which the page fades in. User events go back to
 * the caller as Input values through onAction. URL changes from UrlRulesWebViewClient become
 * OnChangeUrl, and its done click or a back press with no history becomes Reload. Effects are
 * collected for as long as the composable stays composed. The page's resources use a night mode
 * taken from the app theme.
 */
package com.fenvetro.aurora.mobile.android.presentation.webview.view

import android.content.res.Configuration
import android.net.Uri
import android.view.View
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.LocalUriHandler

import androidx.compose.animation.core.animateFloatAsState
import app.core.FullscreenProgress
import app.core.UrlRulesWebViewClient

import com.fenvetro.aurora.mobile.android.presentation.webview.WebViewViewModel.Data
import com.fenvetro.aurora.mobile.android.presentation.webview.WebViewViewModel.Effect
import com.fenvetro.aurora.mobile.android.presentation.webview.WebViewViewModel.Input
import com.fenvetro.aurora.mobile.android.repos.AppTheme
import com.google.accompanist.web.LoadingState
import com.google.accompanist.web.WebContent
import com.google.accompanist.web.WebView
import com.google.accompanist.web.rememberWebViewNavigator
import com.google.accompanist.web.rememberWebViewState

import kotlinx.coroutines.flow.Flow

@Composable
internal fun CollectEffects(effects: Flow<Effect>) {
    val uriHandler = LocalUriHandler.current
    // Collection restarts only when a different Flow instance is passed, and the collector keeps
    // the UriHandler read at that time.
    LaunchedEffect(effects) { effects.collect(UriEffectCollector(uriHandler)) }
}

@Composable
internal fun ContentData(data: Data, onAction: (Input) -> Unit, effects: Flow<Effect>, modifier: Modifier = Modifier) {
    // The state takes url and headers only on first composition; later URL changes reach it
    // through the effect below.
    val state = rememberWebViewState(url = data.url, additionalHttpHeaders = data.headers)
    val navigator = rememberWebViewNavigator()

    // Once set to true, visible stays true, so later reloads keep the page shown instead of
    // bringing back the progress overlay.
    var visible by remember { mutableStateOf(false) }
    val alpha by animateFloatAsState(if (visible) 1f else 0f)
    // In previews, JavaScript and DOM storage are left off.
    val inspectionMode = LocalInspectionMode.current

    // Keyed on the URL only, so a change to the headers alone does not reload the page.
    LaunchedEffect(data.url) {
        state.content = WebContent.Url(data.url, data.headers)
    }

    CollectEffects(effects)

    val systemDarkTheme = isSystemInDarkTheme()
    // Recomputed only when the app theme or system dark setting changes; for example, SYSTEM with
    // a dark system gives UI_MODE_NIGHT_YES.
    val configuration = remember(data.appTheme, systemDarkTheme) {
        Configuration().apply {
            uiMode = when (data.appTheme) {
                AppTheme.LIGHT -> Configuration.UI_MODE_NIGHT_NO
                AppTheme.DARK -> Configuration.UI_MODE_NIGHT_YES
                AppTheme.SYSTEM -> if (systemDarkTheme) {
                    Configuration.UI_MODE_NIGHT_YES
                } else {
                    Configuration.UI_MODE_NIGHT_NO
                }
            }
        }
    }

    WebView(
        state = state,
        captureBackPresses = true,
        navigator = navigator,
        onCreated = { view ->
            if (!inspectionMode) {
                view.settings.javaScriptEnabled = true
                view.settings.domStorageEnabled = true
            }
            view.resources.updateConfiguration(configuration, view.resources.displayMetrics)
            view.overScrollMode = View.OVER_SCROLL_NEVER
        },
        client = remember {
            // Remembered without keys, so urlRules and onAction from the first composition stay in
            // use even if data changes later.
            UrlRulesWebViewClient(
                urlRules = data.urlRules,
                onChangeUrl = { onOpenUri(onAction, it) },
                onDoneClick = { onRetry(onAction) },
            )
        },
        modifier = modifier
            .fillMaxSize()
            .alpha(alpha),
    )

    // When loading reports Finished, visible is set during composition, and the progress indicator
    // is not shown again.
    if (state.loadingState == LoadingState.Finished || visible) {
        visible = true
    } else {
        FullscreenProgress()
    }

    // Enabled while the page has no history to go back to; its Reload input leaves the screen.
    BackHandler(enabled = !navigator.canGoBack) {
        onBack(onAction)
    }
}

/**
 * A back press sends the same Reload input as the client's done click.
 */
private fun onBack(onAction: (Input) -> Unit) {
    onAction(Input.Reload)
}

/**
 * A null uri is forwarded unchanged.
 */
private fun onOpenUri(onAction: (Input) -> Unit, uri: Uri?) {
    onAction(Input.OnChangeUrl(uri))
}

private fun onRetry(onAction: (Input) -> Unit) {
    onAction(Input.Reload)
}
