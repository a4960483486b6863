/*
 * Removes a global layout listener from a view's tree observer when its Compose effect is
 * disposed.
 */
package com.fenvetro.aurora.mobile.android.presentation.views.utils

import android.view.View
import android.view.ViewTreeObserver
import androidx.compose.runtime.DisposableEffectResult

/**
 * Implementation DisposableEffectResult to remove [listener] when it not use
 * */
class KeyboardLayoutDisposable(private val view: View, private val listener: ViewTreeObserver.OnGlobalLayoutListener) : DisposableEffectResult {
    override fun dispose() {
        // Removal matches the exact listener instance that was registered.
        view.viewTreeObserver.removeOnGlobalLayoutListener(listener)
    }
}
