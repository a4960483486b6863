/*
 * Renders the web view screen: a scaffold whose top bar shows an animated single-line title and a
 * back-arrow button, and whose body switches between a progress indicator and the page content by
 * screen state. The title comes from the state only when it is State.Data, and actions and effects
 * go straight through to ContentData.
 */
package com.fenvetro.aurora.mobile.android.presentation.webview

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import app.core.FullscreenProgress
import com.fenvetro.aurora.mobile.android.R
import com.fenvetro.aurora.mobile.android.presentation.views.StateCrossfade
import app.core.SubtitledToolbar
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel
import com.fenvetro.aurora.mobile.android.presentation.webview.view.ContentData
import kotlinx.coroutines.flow.Flow

@Composable
private fun ToolbarTitle(title: String?) {
    // Animates between old and new titles whenever the string changes, including changes to or
    // from null.
    AnimatedContent(
        targetState = title,
        content = f@ { text: String? ->
            if (text == null) {
                // With no title a 1 dp spacer is shown instead, and the early return keeps Text
                // from being composed.
                Spacer(modifier = Modifier.width(1.dp))
                return@f
            }
            // Long titles stay on one centred line and are cut off with an ellipsis.
            Text(
                text = text,
                style = MaterialTheme.typography.subtitle1,
                modifier = Modifier.padding(vertical = 8.dp, horizontal = 16.dp),
                textAlign = TextAlign.Center,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }
    )
}

@Composable
internal fun WebViewContent(
    state: ScreenViewModel.State<WebViewViewModel.Data>,
    onAction: (WebViewViewModel.Input) -> Unit,
    effects: Flow<WebViewViewModel.Effect>,
    modifier: Modifier = Modifier
) {
    // For any state other than State.Data the cast yields null, so while loading the title falls
    // back to the spacer.
    Scaffold(
        modifier = modifier,
        topBar = {
            val data = (state as? ScreenViewModel.State.Data)?.data
            SubtitledToolbar(
                title = { ToolbarTitle(title = data?.title) },
                navigationIcon = {
                    IconButton(
                        onClick = {
                            onAction(WebViewViewModel.Input.Reload)
                        }
                    ) {
                        // contentDescription is null, so accessibility services announce no label
                        // for this button.
                        Icon(
                            painter = painterResource(id = R.drawable.v2_ic_arrow_left),
                            contentDescription = null
                        )
                    }
                },
            )
        },
        content = { padding: PaddingValues ->
            StateCrossfade(
                state = state,
                modifier = Modifier.padding(padding),
                loadingContent = { FullscreenProgress() }
            ) {
                // The Scaffold's inner padding is applied through the modifier above, so this
                // content lays out below the top bar; onAction and effects reach it unchanged.
                ContentData(data = it, onAction = onAction, effects = effects)
            }
        }
    )
}
