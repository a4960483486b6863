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
 * Limit variant of the modify form: portfolioMode and modifyMode are true and a warning text is
 * shown.
 */
@Composable
fun LimitOrderForm(
    data: ModifyCashOrderViewModel.Data,
    contentState: CashOrderContentState,
    modifier: Modifier = Modifier,
    requester: BringIntoViewRequester = remember { BringIntoViewRequester() },
) {
    // Apart from the two mode flags and warning versus helperIcon, these arguments match
    // MarketOrderForm; change both together.
    BaseOrderForm(
        contentState = contentState,
        portfolioMode = true,
        lots = data.D(),
        lotsError = data.C(),
        maxQuantity = data.y(),
        maxQuantityError = data.x(),
        notionalValue = data.k(),
        modifyMode = true,
        precision = data.i(),
        modifier = modifier,
        warning = stringResource(StringRes.limitOrderFormWarning),
        requester = requester,
        executionPreferences = data.j(),
    )
}
