package com.fenvetro.aurora.mobile.android.presentation.views.utils

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalView

@Composable
fun keyboardAsState(): State<Keyboard> {
    // mutable state with associated with the keyboard state
    val keyboardState = remember { mutableStateOf(Keyboard.Closed) }
    // Declaring a view for detect global events keyboard
    val view = LocalView.current
    // Keyed on the view; a new view removes the listener from the old one first.
    DisposableEffect(key1 = view) {
        // keyboard visibility state listener
        val onGlobalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            updateKeyboardState(view, keyboardState)
        }
        // add keyboard visibility state listener
        view.viewTreeObserver.addOnGlobalLayoutListener(onGlobalLayoutListener)
        return@DisposableEffect KeyboardLayoutDisposable(view, onGlobalLayoutListener)
    }
    // Starts as Closed until the first global layout pass updates it.
    return keyboardState
}

// Method for update actual state of keyboard
private fun updateKeyboardState(view: View, keyboardState: MutableState<Keyboard>) {
    val rect = Rect()
    view.getWindowVisibleDisplayFrame(rect)
    val screenHeight = view.rootView.height
    // Height of the root view hidden below the visible window frame.
    val keypadHeight = screenHeight - rect.bottom
    // Counts as open when the hidden area exceeds 15% of the root height; with a 2000 px root,
    // over 300 px.
    keyboardState.value = if (keypadHeight > screenHeight * 0.15) {
        Keyboard.Opened
    } else {
        Keyboard.Closed
    }
}

enum class Keyboard {
    Opened, Closed
}
