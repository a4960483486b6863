/*
 * Holds two shared composables with no arguments. The first draws a toolbar icon from a vector
 * resource with a color-resource tint and no content description. The second renders a Toolbar
 * filled with sample data.
 */
package com.fenvetro.aurora.mobile.android.presentation.menu.view

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.tooling.preview.datasource.LoremIpsum
import app.core.AppColors
import app.core.DrawableRes

object `ComposableSingletons$ToolbarKt` {

    val `lambda-1`: @Composable () -> Unit = composableLambdaInstance(722946005, false) @Composable {

        Icon(
            imageVector = ImageVector.vectorResource(DrawableRes.toolbar_icon),
            contentDescription = null,
            tint = colorResource(id = AppColors.toolbar_icon_tint),
        )
    } as @Composable () -> Unit

    /**
     * LoremIpsum(words = 2) yields a sequence of strings, and first() takes its first, which gives
     * a two-word filler title.
     */
    val `lambda-2`: @Composable () -> Unit = composableLambdaInstance(540363645, false) @Composable {

        // Uses the uncompressed state and a progressColor lambda whose body is empty.
        Toolbar(
            text = LoremIpsum(words = 2).values.first(),
            isCompressed = false,
            progressColor = {},
        )
    } as @Composable () -> Unit
}
