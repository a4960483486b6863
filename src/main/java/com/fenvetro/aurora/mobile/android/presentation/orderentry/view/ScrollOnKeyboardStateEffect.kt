/*
 * Runs a side effect tied to the soft keyboard: when it opens, the given requester scrolls its
 * target into view; when it closes, focus is dropped.
 */
package com.fenvetro.aurora.mobile.android.presentation.orderentry.view

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.focus.FocusManager
import com.fenvetro.aurora.mobile.android.presentation.views.utils.Keyboard
import com.fenvetro.aurora.mobile.android.presentation.views.utils.keyboardAsState

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ScrollOnKeyboardStateEffect(
    bringMetricsIntoViewRequester: BringIntoViewRequester,
    focusManager: FocusManager,
) {
    val keyboardState = keyboardAsState()
    val currentKeyboardState by keyboardState

    // Keyed on the keyboard value, so the block runs on first composition and restarts on every
    // change, cancelling any scroll still in progress.
    LaunchedEffect(currentKeyboardState) {
        when (currentKeyboardState) {
            Keyboard.Opened -> {
                // bringIntoView suspends, which is why it runs inside the LaunchedEffect
                // coroutine.
                bringMetricsIntoViewRequester.bringIntoView()
            }

            Keyboard.Closed -> {
                // With force = false, a component that has captured focus keeps it.
                focusManager.clearFocus(force = false)
            }
        }
    }
}
