/*
 * Holds one composable lambda, run inside an AnimatedContentScope, that shows a hint bar when
 * given a non-null hint string and draws nothing when it is null.
 */
package com.fenvetro.aurora.mobile.android.presentation.orderentry.modify.view

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.dp
import com.fenvetro.aurora.mobile.android.presentation.views.hint_bar.HintBarText

object ComposableSingletonsContentDataKt {
    /** access the lambda expression containing the Composable content */
    public val contentDataLambda: @Composable AnimatedContentScope.(String?) -> Unit = { hint ->
        if (hint != null) {
            // The 8.dp shadow gives the bar elevation; this is the only branch that emits any UI.
            HintBarText(
                text = hint,
                modifier = Modifier.shadow(elevation = 8.dp)
            )
        }
    }
}
