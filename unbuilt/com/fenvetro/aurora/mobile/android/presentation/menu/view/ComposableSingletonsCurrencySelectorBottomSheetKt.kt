/*
 * Holds one shared composable with no arguments that draws the currency selector icon from a
 * painter resource. It has a fixed 24 dp square size, no content description and the Icon's
 * default tint.
 */
package com.fenvetro.aurora.mobile.android.presentation.menu.view

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.core.DrawableRes

object `ComposableSingletons$CurrencySelectorBottomSheetKt` {

    val `lambda-1`: @Composable () -> Unit = composableLambdaInstance(-750517392, false) @Composable {

        // The fixed size means the drawable's own dimensions do not change its laid-out size.
        Icon(
            painter = painterResource(id = DrawableRes.currency_selector_icon),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
        )
    } as @Composable () -> Unit

}
