/*
 * Holds one shared composable that takes an AccountMetric and renders it with AccountMetricRow, so
 * callers get a single reusable row renderer.
 */
package com.fenvetro.aurora.mobile.android.presentation.menu.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import com.fenvetro.aurora.mobile.android.repos.account.model.AccountMetric

object `ComposableSingletons$MarginAccountCardBodyKt` {

    /**
     * The metric is passed straight through, unchanged.
     */
    val `lambda-1`: @Composable (AccountMetric) -> Unit = composableLambdaInstance(-1764247490, false) @Composable { marginMetrics: AccountMetric ->

        AccountMetricRow(marginMetrics)
    } as @Composable (AccountMetric) -> Unit
}
