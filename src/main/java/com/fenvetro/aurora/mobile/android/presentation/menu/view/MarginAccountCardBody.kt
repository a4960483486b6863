/*
 * Lays out account metrics as label and value pairs in a two-column Grid. The base-currency equity
 * entry is filtered out, and the rest are ordered by their key's sortOrder. A fixed sample list of
 * metrics sits alongside the composable.
 */
package com.fenvetro.aurora.mobile.android.presentation.menu.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.ContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fenvetro.aurora.mobile.android.presentation.views.Grid
import com.fenvetro.aurora.mobile.android.repos.account.model.AccountMetric
import com.fenvetro.aurora.mobile.android.repos.account.model.AccountMetricKey
import com.fenvetro.dxmarket.client.transport.base.DecimalNumber

/**
 * BALANCE appears three times here, and the body does not remove duplicates, so all three are
 * shown.
 */
val sampleAccountMetrics: List<AccountMetric> = listOf(
    AccountMetric(AccountMetricKey.EQUITY, DecimalNumber("10000250.00"), false),
    AccountMetric(AccountMetricKey.OPEN_PL, DecimalNumber("13134962.07"), true),
    AccountMetric(AccountMetricKey.BALANCE, DecimalNumber("10013962.07"), false),
    AccountMetric(AccountMetricKey.INITIAL_MARGIN, DecimalNumber("13424962.07"), false),
    AccountMetric(AccountMetricKey.BALANCE, DecimalNumber("10013962.07"), false),
    AccountMetric(AccountMetricKey.BALANCE, DecimalNumber("10013962.07"), false),
)

@Composable
fun MarginAccountCardBody(data: List<AccountMetric>, modifier: Modifier = Modifier) {
    // sortedBy is stable, so entries whose keys share a sortOrder keep their input order. With two
    // columns, the six sample entries fill three rows.
    Grid(
        data
            .filter { it.key != AccountMetricKey.BASE_CURRENCY_EQUITY }
            .sortedBy { it.key.sortOrder },
        2,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        modifier = modifier
    ) {
        Column {
            // The label is the enum constant's name, for example OPEN_PL, and not a string
            // resource.
            Text(
                text = it.key.name,
                color = MaterialTheme.colors.onSurface.copy(alpha = ContentAlpha.medium),
                style = MaterialTheme.typography.body2
            )
            // Only the value is shown; the metric's third constructor field is not read here.
            Text(
                text = it.value.toString(),
                style = MaterialTheme.typography.body1
            )
        }
    }
}
