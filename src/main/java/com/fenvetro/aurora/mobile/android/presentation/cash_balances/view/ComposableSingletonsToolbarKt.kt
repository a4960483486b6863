/*
 * Keeps two reusable composable lambdas: a rounded back-arrow icon and a Toolbar filled with fixed
 * demo values.
 */
package com.fenvetro.aurora.mobile.android.presentation.cash_balances.view

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowBack
import androidx.compose.runtime.Composable
import com.fenvetro.aurora.mobile.android.repos.account.model.PlatformType

object ComposableSingletonsToolbarKt {
    /**
     * The null content description leaves the icon without an accessibility label.
     */
    @JvmField
    val arrowBackLambda: @Composable () -> Unit = {
        Icon(Icons.Rounded.ArrowBack, contentDescription = null)
    }

    /**
     * The back-press handler is empty, so pressing back here does nothing.
     */
    @JvmField
    val demoAccountLambda: @Composable () -> Unit = {
        Toolbar(PlatformType.DEMO, "Some account", onBackPress = {
        })
    }

}
