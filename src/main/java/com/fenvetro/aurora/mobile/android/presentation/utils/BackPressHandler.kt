/*
 * Intercepts back presses while this composable stays in composition, running a suspend handler in
 * the composition's coroutine scope; one remembered callback is added to the dispatcher and
 * removed again by the effect's disposer.
 */
package com.fenvetro.aurora.mobile.android.presentation.utils

import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun BackPressHandler(
    backDispatcher: OnBackPressedDispatcher? = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher,
    onBackPress: suspend () -> Unit,
) {
    // Lets the single callback always call the newest lambda, so recomposing with a new handler
    // needs no re-registration.
    val currentOnBackPressed by rememberUpdatedState(onBackPress)
    val coroutineScope: CoroutineScope = rememberCoroutineScope()
    val backCallback = remember {
        object : OnBackPressedCallback(enabled = true) {
            /**
             * The empty let discards the launched Job so the override returns Unit.
             */
            override fun handleOnBackPressed() = coroutineScope.launch { currentOnBackPressed() }.let { }
        }
    }

    // When the dispatcher changes, dispose first removes the callback from the old one before it
    // is added to the new; a null dispatcher adds nothing.
    DisposableEffect(key1 = backDispatcher) {
        backDispatcher?.addCallback(backCallback)
        val disposer = BackPressCallbackDisposer(backCallback)
        disposer
    }
}

private class BackPressCallbackDisposer(
    private val backCallback: OnBackPressedCallback,
) : DisposableEffectResult {
    override fun dispose() = backCallback.remove()
}
