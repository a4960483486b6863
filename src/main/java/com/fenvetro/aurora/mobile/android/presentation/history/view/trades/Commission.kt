/*
 * Renders a trade's commission as one row: a label with the formatted amount put into a string
 * resource, then the currency code. Both texts use 12sp medium weight, but the code is drawn at
 * 60% of the surface text alpha so it reads as secondary.
 */
package com.fenvetro.aurora.mobile.android.presentation.history.view.trades

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fenvetro.aurora.mobile.android.repos.history.model.CommissionData
import app.core.toDisplayString
import app.core.StringRes

/**
 * The caller's modifier goes only to the outer Row. Both texts build their own Modifier, so size
 * or padding set from outside never reaches them.
 */
@Composable
public fun Commission(item: CommissionData, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        Text(
            modifier = Modifier.padding(end = 3.dp),
            text = stringResource(StringRes.commissionLabel, item.value.toDisplayString()),
            color = MaterialTheme.colors.onSurface,
            fontSize = 12.sp,
            fontWeight = FontWeight.W500,
        )
        Text(
            text = item.currency.currencyCode,
            color = MaterialTheme.colors.onSurface.copy(alpha = 0.6f),
            fontSize = 12.sp,
            fontWeight = FontWeight.W500,
        )
    }
}
