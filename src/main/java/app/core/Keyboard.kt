/*
 * Exposes whether the software keyboard is open as Compose state. keyboardAsState remembers a
 * state that starts Closed, then uses a DisposableEffect keyed on the current view to register a
 * global layout listener. On each layout pass, the listener compares the visible window frame with
 * the root view height and writes Opened or Closed. The returned handle removes the listener when
 * the effect leaves composition or the view changes.
 */
package app.core

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalView
import com.fenvetro.aurora.mobile.android.presentation.views.utils.Keyboard

@Composable
fun keyboardAsState(): State<Keyboard> {
    val keyboardState = remember { mutableStateOf(Keyboard.Closed) }
    val view = LocalView.current

    DisposableEffect(view) {
        registerKeyboardListener(view, keyboardState, this)
    }

    return keyboardState
}

private fun registerKeyboardListener(
    view: View,
    keyboardState: MutableState<Keyboard>,
    disposableEffectScope: DisposableEffectScope,
): DisposableEffectResult {
    val listener = ViewTreeObserver.OnGlobalLayoutListener {
        updateKeyboardState(view, keyboardState)
    }
    view.viewTreeObserver.addOnGlobalLayoutListener(listener)
    // The handle becomes the effect's dispose result, so removal uses the same view and listener
    // that were registered.
    return KeyboardListenerHandle(view, listener)
}

private fun updateKeyboardState(view: View, keyboardState: MutableState<Keyboard>) {
    val rect = Rect()
    view.getWindowVisibleDisplayFrame(rect)
    val screenHeight = view.rootView.height
    // This is the height below the visible frame: a root of 2000 and a frame bottom of 1400 give
    // 600, which is over the 300 threshold, so Opened.
    val keypadHeight = screenHeight - rect.bottom
    // The keyboard counts as open once it covers more than 15% of the root view.
    keyboardState.value = if (keypadHeight > screenHeight * 0.15) {
        Keyboard.Opened
    } else {
        Keyboard.Closed
    }
}
