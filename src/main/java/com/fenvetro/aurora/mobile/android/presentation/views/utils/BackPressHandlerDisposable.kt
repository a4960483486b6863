package com.fenvetro.aurora.mobile.android.presentation.views.utils

import androidx.compose.runtime.DisposableEffectResult

/**
 * Implementation DisposableEffectResult to remove [callback] when it not use
 * */
class BackPressHandlerDisposable(private val callback: BackPressCallback) : DisposableEffectResult {
    /**
     * Runs when the effect leaves composition or its key changes, so no stale callback stays
     * registered.
     */
    override fun dispose() {
        callback.remove()
    }
}
