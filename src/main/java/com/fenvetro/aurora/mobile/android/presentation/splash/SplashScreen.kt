/*
 * Shows a single drawable image centred in a box that fills whatever space the caller's modifier
 * allows.
 */
package com.fenvetro.aurora.mobile.android.presentation.splash

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

import app.core.DrawableRes

@Composable
fun SplashScreen(
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // A null contentDescription marks the image as decorative, so accessibility services do
        // not announce it.
        Image(
            painter = painterResource(DrawableRes.splashImage),
            contentDescription = null
        )
    }
}
