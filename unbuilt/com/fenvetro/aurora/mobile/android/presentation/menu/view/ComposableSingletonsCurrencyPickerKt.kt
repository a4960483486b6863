/*
 * Holds one shared composable with no arguments that draws the currency picker icon. The icon
 * comes from a vector resource, is tinted with a color resource and has no content description, so
 * screen readers skip it.
 */
package com.fenvetro.aurora.mobile.android.presentation.menu.view

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.vectorResource
import app.core.AppColors
import app.core.DrawableRes

object `ComposableSingletons$CurrencyPickerKt` {

    /**
     * Built once when the object loads, so every caller reuses this same lambda instance.
     */
    val `lambda-1`: @Composable () -> Unit = composableLambdaInstance(-962758758, false) @Composable {

        Icon(
            imageVector = ImageVector.vectorResource(DrawableRes.currency_picker_icon),
            contentDescription = null,
            tint = colorResource(id = AppColors.currency_picker_icon_tint),
        )
    } as @Composable () -> Unit
}
