/*
 * Sets the hosting activity's requested orientation while a composable is shown and, if given,
 * applies a restore orientation when it leaves.
 */
package com.fenvetro.aurora.mobile.android.presentation.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext

/**
 * Utilities to manage the screen orientation of an activity from a Composable.
 */


@Composable
fun RequestScreenOrientation(orientation: Int, restoreOrientation: Int? = null) {
    val context = LocalContext.current
    val activity = findActivity(context)

    // Runs again whenever orientation changes.
    LaunchedEffect(orientation) {
        activity.requestedOrientation = orientation
    }

    // Keyed on context, so restoring happens when leaving composition or when the context changes;
    // without restoreOrientation the last request stays.
    DisposableEffect(context) {
        onDispose {
            restoreOrientation?.let {
                activity.requestedOrientation = it
            }
        }
    }
}

/**
 * Follows baseContext links until an Activity appears, throwing once the chain reaches a context
 * that is not a wrapper.
 */
private fun findActivity(context: Context): Activity {
    var currentContext = context
    while (currentContext is ContextWrapper) {
        if (currentContext is Activity) return currentContext
        currentContext = currentContext.baseContext
    }
    throw IllegalStateException("No activity was present but it is required.")
}
