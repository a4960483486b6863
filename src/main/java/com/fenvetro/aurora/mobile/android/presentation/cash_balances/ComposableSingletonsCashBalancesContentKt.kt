/*
 * Holds two composable lambdas, each created once inside an object so callers reuse the same
 * instance. One renders loaded cash-balance data, and the other renders the loading placeholder.
 */
package com.fenvetro.aurora.mobile.android.presentation.cash_balances

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fenvetro.aurora.mobile.android.presentation.cash_balances.view.ContentData
import com.fenvetro.aurora.mobile.android.presentation.cash_balances.view.ContentLoading
import com.fenvetro.aurora.mobile.android.presentation.theme.locals.screenHorizontalPadding
import com.fenvetro.aurora.mobile.android.presentation.theme.locals.screenPadding

object ComposableSingletonsCashBalancesContentKt {
    /**
     * Hands the Data item straight to ContentData, adding horizontal screen padding only.
     */
    @JvmField
    val dataLambda: @Composable (CashBalancesViewModel.Data) -> Unit = {
        ContentData(it, Modifier.screenHorizontalPadding())
    }


    /**
     * Passes 17 dp as both the top and bottom values to screenPadding around the loading
     * placeholder.
     */
    @JvmField
    val loadingLambda: @Composable () -> Unit = {
        ContentLoading(Modifier.screenPadding(top = 17.dp, bottom = 17.dp))
    }

}
