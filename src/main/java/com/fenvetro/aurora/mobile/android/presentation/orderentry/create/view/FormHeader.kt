/*
 * Draws the top of the order form: a buy/sell switcher and an expiration picker. The switcher
 * reports changes through onIsSellChecked, while the picker only sets a visibility flag on the
 * shared CashOrderContentState.
 */
package com.fenvetro.aurora.mobile.android.presentation.orderentry.create.view

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenvetro.aurora.mobile.android.presentation.orderentry.create.CreateCashOrderViewModel
import com.fenvetro.aurora.mobile.android.presentation.orderentry.view.CashOrderContentState
import com.fenvetro.aurora.mobile.android.presentation.views.input.StringAuroraPicker
import app.core.StringRes
import app.core.expirationLabel

@Composable
fun FormHeader(
    data: CreateCashOrderViewModel.Data,
    state: CashOrderContentState,
    onIsSellChecked: (Boolean) -> Unit,
) {
    Spacer(Modifier.height(8.dp))
    // The switcher is checked for buy, so the value is inverted in both directions. For example,
    // isSell = true shows unchecked, and checking it sends onIsSellChecked(false).
    SellBuySwitcher(
        checked = !data.isSell,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        onChecked = { onIsSellChecked(!it) }
    )
    Spacer(Modifier.height(16.dp))
    // Clicking sets state.isDialogVisible to true and does nothing else; the picker itself only
    // displays the label of the current expiration.
    StringAuroraPicker(
        value = data.expiration.expirationLabel(),
        label = stringResource(StringRes.expiration),
        onClick = { state.isDialogVisible = true },
        modifier = Modifier.padding(horizontal = 16.dp)
    )
}
