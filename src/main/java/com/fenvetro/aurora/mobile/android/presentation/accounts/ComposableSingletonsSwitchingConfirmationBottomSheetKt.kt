/*
 * Keeps one composable lambda, built once, that draws the switching confirmation icon from a
 * drawable resource.
 */
package com.fenvetro.aurora.mobile.android.presentation.accounts

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.fenvetro.aurora.mobile.android.R

object ComposableSingletonsSwitchingConfirmationBottomSheetKt {
    /**
     * Its null content description gives the icon no accessibility label.
     */
    @JvmField
    val iconLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.switching_confirmation_icon),
            contentDescription = null,
        )
    }
}
