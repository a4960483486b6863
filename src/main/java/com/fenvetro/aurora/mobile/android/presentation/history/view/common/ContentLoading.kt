/*
 * Shows a fixed-size circular progress spinner, tinted with the app's progress indicator colour,
 * centred in a box that fills its parent.
 */
package com.fenvetro.aurora.mobile.android.presentation.history.view.common

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.core.AppColors

@Composable
fun ContentLoading(modifier: Modifier = Modifier) {
    // The box fills the bounds left by the incoming modifier, and the spinner's
    // align(Alignment.Center) overrides the box's TopStart alignment.
    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        CircularProgressIndicator(
            modifier = Modifier
                .align(Alignment.Center)
                .size(LOADING_SIZE),
            color = colorResource(AppColors.progressIndicator)
        )
    }
}

private val LOADING_SIZE = 32.dp
