package com.fenvetro.aurora.mobile.android.presentation.views.utils

import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.State

/**
 * Implementation for create a handle of back press
 * object hold state for get actual the lambda function
 * */
class BackPressCallback(private val state: State<() -> Unit>) : OnBackPressedCallback(true) {
    /**
     * Reads the state at press time, so the newest lambda runs without re-registering the
     * callback.
     */
    override fun handleOnBackPressed() {
        state.value()
    }
}
