/*
 * Clears focus, without forcing it, when the keyboard state read through
 * AuroraLockableTextInputView is Closed, so a field that has captured focus keeps it.
 */
package com.fenvetro.dxmarket.client.ui.order

import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusManager
import com.fenvetro.aurora.mobile.android.presentation.views.utils.Keyboard

internal fun clearFocusOnKeyboardClosed(focusManager: FocusManager, keyboardVisible: State<Keyboard>) {
    if (AuroraLockableTextInputView.keyboardOf(keyboardVisible) == Keyboard.Closed) {
        focusManager.clearFocus(false)
    }
}
