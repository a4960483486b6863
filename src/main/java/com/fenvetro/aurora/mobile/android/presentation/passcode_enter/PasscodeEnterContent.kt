/*
 * Shows the passcode entry screen for a given screen state, letting StateCrossfade choose what to
 * display and passing ContentData in as the renderer for the data state.
 */
package com.fenvetro.aurora.mobile.android.presentation.passcode_enter

import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

import com.fenvetro.aurora.mobile.android.presentation.views.StateCrossfade

import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel

@Composable
internal fun PasscodeEnterContent(state: ScreenViewModel.State<PasscodeEnterViewModel.Data>, onAction: (PasscodeEnterViewModel.Input) -> Unit) {
    // Nested text and icons that read LocalContentColor default to the theme's onPrimary color.
    CompositionLocalProvider(LocalContentColor provides MaterialTheme.colors.onPrimary) {
        StateCrossfade(
            state = state,
            contentData = { data -> ContentData(data, onAction) }
        )
    }
}
