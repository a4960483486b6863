package com.fenvetro.aurora.mobile.android.presentation.orderentry.modify.view

import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.fenvetro.aurora.mobile.android.presentation.orderentry.modify.ModifyCashOrderViewModel
import com.fenvetro.aurora.mobile.android.presentation.orderentry.view.BaseOrderForm
import com.fenvetro.aurora.mobile.android.presentation.orderentry.view.CashOrderContentState
import app.core.StringRes

/**
 * Market variant of the modify form: portfolioMode and modifyMode are false and a helper icon text
 * is shown instead of a warning.
 */
@Composable
fun MarketOrderForm(
    data: ModifyCashOrderViewModel.Data,
    contentState: CashOrderContentState,
    modifier: Modifier = Modifier,
    requester: BringIntoViewRequester = remember { BringIntoViewRequester() },
) {
    // Apart from the two mode flags and helperIcon versus warning, these arguments match
    // LimitOrderForm; change both together.
    BaseOrderForm(
        contentState = contentState,
        portfolioMode = false,
        lots = data.D(),
        lotsError = data.C(),
        maxQuantity = data.y(),
        maxQuantityError = data.x(),
        notionalValue = data.k(),
        modifyMode = false,
        precision = data.i(),
        modifier = modifier,
        helperIcon = stringResource(id = StringRes.marketOrderFormHelper),
        requester = requester,
        executionPreferences = data.j(),
    )
}
