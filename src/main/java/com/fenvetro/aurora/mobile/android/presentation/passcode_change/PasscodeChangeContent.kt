/*
 * Draws the passcode-change screen inside a scaffold: an optional back button in the top bar, and
 * a body that crossfades between screen states and hands loaded data to ContentData. Both the
 * system back press and the button send Reset through onAction, so what going back actually does
 * is decided by whoever handles that input.
 */
package com.fenvetro.aurora.mobile.android.presentation.passcode_change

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
internal fun PasscodeChangeContent(
    state: ScreenViewModel.State<PasscodeChangeViewModel.Data>,
    showBackAction: Boolean,
    modifier: Modifier = Modifier,
    onAction: (PasscodeChangeViewModel.Input) -> Unit
) {
    // Registered whatever showBackAction is, so the system back gesture still sends Reset when the
    // top-bar button is hidden.
    BackPressHandler { onAction(PasscodeChangeViewModel.Input.Reset) }

    // Makes onPrimary the default content color for the whole scaffold, including the back icon
    // and ContentData.
    CompositionLocalProvider(LocalContentColor provides MaterialTheme.colors.onPrimary) {
        Scaffold(
            modifier = modifier,
            topBar = {
                if (showBackAction) {
                    // The button only sends Reset, the same input as the system back press.
                    IconButton(onClick = { onAction(PasscodeChangeViewModel.Input.Reset) }) { Icon(Icons.Filled.ArrowBack, contentDescription = "back") }
                }
            }
        ) { paddingValues ->
            StateCrossfade(
                state,
                Modifier.padding(paddingValues = paddingValues),
            ) { data ->
                ContentData(
                    data = data,
                    onAction = onAction
                )
            }
        }
    }
}
