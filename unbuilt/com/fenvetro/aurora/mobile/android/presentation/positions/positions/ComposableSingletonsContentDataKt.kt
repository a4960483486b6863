/*
 * Holds one shared composable lambda that draws a fixed 20 dp vector icon, tinted from an app
 * color resource.
 */
package com.fenvetro.aurora.mobile.android.presentation.positions.positions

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

object ComposableSingletonsContentDataKt {

    /**
     * Kept as a val, so every caller reuses the same lambda instance; the null contentDescription
     * marks the icon as decorative for accessibility services.
     */
    val iconLambda: @Composable () -> Unit = {
        Icon(
            imageVector = ImageVector.vectorResource(DrawableRes.icon),
            contentDescription = null,
            tint = colorResource(AppColors.iconTint),
            modifier = Modifier.size(20.dp)
        )
    }
}
