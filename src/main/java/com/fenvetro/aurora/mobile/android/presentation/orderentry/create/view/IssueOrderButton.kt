/*
 * Builds the full-width button that submits a cash order. Its label is a buy or sell format string
 * filled with the instrument symbol and the formatted price, and the button is disabled while an
 * order is being issued.
 */
package com.fenvetro.aurora.mobile.android.presentation.orderentry.create.view

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenvetro.aurora.mobile.android.presentation.orderentry.create.CreateCashOrderViewModel
import com.fenvetro.aurora.mobile.android.presentation.views.AuroraButton
import app.core.DecimalConverter
import app.core.StringRes

@Composable
fun IssueOrderButton(
    data: CreateCashOrderViewModel.Data,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // isSell false selects the buy format and true selects the sell format. The chosen format gets
    // two arguments in order: the symbol, then the price as formatted by DecimalConverter.
    val text = String.format(
        stringResource(
            if (!data.isSell) {
                StringRes.buyButtonFormat
            } else {
                StringRes.sellButtonFormat
            }
        ),
        data.instrumentData.symbol,
        DecimalConverter.format(data.price)
    )

    // The button is disabled whenever isOrderBeingIssued is true and enabled otherwise.
    val enabled = !data.isOrderBeingIssued

    AuroraButton(
        text = text,
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        enabled = enabled,
        onClick = onClick
    )
}
