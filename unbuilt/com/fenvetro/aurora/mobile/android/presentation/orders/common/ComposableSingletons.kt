/*
 * Keeps one icon-drawing composable lambda, built once, that callers fetch through getLambda_1.
 */
package com.fenvetro.aurora.mobile.android.presentation.orders.common

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.core.DrawableRes

internal object ComposableSingletons {
    /**
     * There is no content description, so accessibility services treat the icon as decorative.
     */
    private val lambda_1: @Composable () -> Unit = {
        Icon(
            painter = painterResource(DrawableRes.o),
            contentDescription = null,
        )
    }

    public fun getLambda_1(): @Composable () -> Unit = lambda_1
}
