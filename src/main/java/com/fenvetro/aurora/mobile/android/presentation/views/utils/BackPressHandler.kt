package com.fenvetro.aurora.mobile.android.presentation.views.utils

import androidx.activity.OnBackPressedDispatcher
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState

/**
 * The callback is remembered once; the lambda it runs follows recomposition through the updated
 * state.
 */
@Composable
fun BackPressHandler(
    dispatcher: OnBackPressedDispatcher? = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher,
    onBackPressed: () -> Unit
) {
    // update lambda for use in backPressedCallback
    val latestOnBackPressed = rememberUpdatedState(onBackPressed)
    // on backPressedCallback create
    // as immutable object but with not immutable enabled lambda on back press
    val backPressedCallback = remember { BackPressCallback(state = latestOnBackPressed) }
    // Keyed on the dispatcher: a new dispatcher disposes the old registration and registers the
    // same callback again.
    DisposableEffect(key1 = dispatcher) {
        // With no dispatcher owner nothing is registered, and back presses are not intercepted.
        dispatcher?.addCallback(backPressedCallback)
        return@DisposableEffect BackPressHandlerDisposable(backPressedCallback)
    }
}
