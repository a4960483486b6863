/*
 * Holds one shared composable with no arguments that shows MenuContentLoading.
 */
package com.fenvetro.aurora.mobile.android.presentation.menu.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

object `ComposableSingletons$MenuContentKt` {

    /**
     * Kept as one instance so every use passes the same lambda object.
     */
    val `lambda-1`: @Composable () -> Unit = composableLambdaInstance(705485834, false) @Composable {

        MenuContentLoading()
    } as @Composable () -> Unit

}
