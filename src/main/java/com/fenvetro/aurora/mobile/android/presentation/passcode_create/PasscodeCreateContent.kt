/*
 * Hosts the passcode-creation screen. Inside a provider, every child defaults to the theme's
 * onPrimary colour. Both the system back press and the optional top-bar arrow send Submit, so each
 * exit goes through one view-model input. The screen state is crossfaded, and loaded data is
 * handed to ContentData together with the same onAction callback.
 */
package com.fenvetro.aurora.mobile.android.presentation.passcode_create

import androidx.compose.foundation.layout.padding
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier

import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel
import com.fenvetro.aurora.mobile.android.presentation.utils.BackPressHandler

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import com.fenvetro.aurora.mobile.android.presentation.views.StateCrossfade

@Composable
internal fun PasscodeCreateContent(
    state: ScreenViewModel.State<PasscodeCreateViewModel.Data>,
    showBackButton: Boolean,
    modifier: Modifier = Modifier,
    onAction: (PasscodeCreateViewModel.Input) -> Unit
) {
    val onPrimary = MaterialTheme.colors.onPrimary
    // Providing LocalContentColor makes icons and text below use onPrimary unless they set their
    // own colour.
    val contentColor = LocalContentColor provides onPrimary
    CompositionLocalProvider(contentColor) {
        // The back press is handled here instead of being left to the default behaviour, and it
        // sends the same Submit input as the arrow.
        BackPressHandler {
            onAction(PasscodeCreateViewModel.Input.Submit)
        }
        // The Scaffold's inner padding is applied to the crossfade so the content is not drawn
        // under the top bar.
        Scaffold(
            modifier = modifier,
            topBar = {
                if (showBackButton) {
                    // When showBackButton is false, the top bar slot stays empty.
                    IconButton(
                        onClick = { onAction(PasscodeCreateViewModel.Input.Submit) }
                    ) { Icon(Icons.Filled.ArrowBack, contentDescription = "back") }
                }
            },
            content = { paddings ->
                StateCrossfade(
                    state,
                    modifier = Modifier.padding(paddings),
                ) { data ->
                    ContentData(data, onAction)
                }
            }
        )
    }
}
