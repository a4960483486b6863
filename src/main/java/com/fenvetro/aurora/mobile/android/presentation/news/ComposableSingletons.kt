/*
 * Holds a single composable lambda that shows the fullscreen progress view, kept as one shared
 * instance.
 */
package com.fenvetro.aurora.mobile.android.presentation.news

import androidx.compose.runtime.Composable

import com.fenvetro.aurora.mobile.android.presentation.views.FullscreenProgress

internal object ComposableSingletons {

    internal object NewsListScaffoldKt {

        val progressLambda: @Composable () -> Unit = { FullscreenProgress() }
    }
}
