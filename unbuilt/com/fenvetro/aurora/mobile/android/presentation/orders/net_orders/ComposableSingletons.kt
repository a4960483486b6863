/*
 * Keeps one composable lambda, built once, that draws a vector icon; every call to getLambda_1
 * returns that same instance.
 */
package com.fenvetro.aurora.mobile.android.presentation.orders.net_orders

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import app.core.AppColors
import app.core.DrawableRes

internal object ComposableSingletons {
    /**
     * The icon is fixed at 20 dp, tinted from a color resource and given no content description,
     * so accessibility services treat it as decorative.
     */
    private val lambda_1: @Composable () -> Unit = {
        Icon(
            imageVector = ImageVector.vectorResource(DrawableRes.n),
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = colorResource(AppColors.k0),
        )
    }

    public fun getLambda_1(): @Composable () -> Unit = lambda_1
}
