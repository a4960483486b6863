/*
 * Holds two composable lambdas that draw the rounded back-arrow and close icons. Both use the
 * shared icon tint colour resource and have no content description, so accessibility services
 * treat them as decorative.
 */
package com.fenvetro.aurora.mobile.android.presentation.instrument_search.view

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowBack
import androidx.compose.material.icons.rounded.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import app.core.AppColors

/**
 * Each lambda is created once when the object initialises, so every caller gets the same instance.
 */
internal object ToolbarComposableSingletons {

    val arrowBackIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Rounded.ArrowBack,
            contentDescription = null,
            tint = colorResource(AppColors.iconTint)
        )
    }

    val closeIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Rounded.Close,
            contentDescription = null,
            tint = colorResource(AppColors.iconTint)
        )
    }

}
