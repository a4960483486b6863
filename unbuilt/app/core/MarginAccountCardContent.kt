/*
 * Holds sample account metrics and a composable that lays metrics out through ItemGrid.
 * MarginAccountCardBody drops the base-currency equity entry and orders the rest by each key's
 * sortOrder. It then hands them to ItemGrid with a count of 2 and 12 dp spacing each way. Each
 * cell is labelled with getString of the metric's key.
 */
package app.core

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fenvetro.aurora.mobile.android.repos.account.model.AccountMetric
import com.fenvetro.aurora.mobile.android.repos.account.model.AccountMetricKey
import com.fenvetro.dxmarket.client.transport.base.DecimalNumber

/**
 * Sample data in no particular key order. BALANCE appears three times, and only OPEN_PL has base
 * set.
 */
internal val previewMetrics = listOf(
    AccountMetric(
        AccountMetricKey.EQUITY,
        value = DecimalNumber("10000250.00"),
        base = false
    ),
    AccountMetric(
        AccountMetricKey.OPEN_PL,
        value = DecimalNumber("13134962.07"),
        base = true
    ),
    AccountMetric(
        AccountMetricKey.BALANCE,
        value = DecimalNumber("10013162.07"),
        base = false
    ),
    AccountMetric(
        AccountMetricKey.INITIAL_MARGIN,
        value = DecimalNumber("13424962.07"),
        base = false
    ),
    AccountMetric(
        AccountMetricKey.BALANCE,
        value = DecimalNumber("10013962.07"),
        base = false
    ),
    AccountMetric(
        AccountMetricKey.BALANCE,
        value = DecimalNumber("10013962.07"),
        base = false
    )
).toImmutableList()

@Composable
fun MarginAccountCardBody(data: List<AccountMetric>, modifier: Modifier = Modifier) {
    // Every BASE_CURRENCY_EQUITY entry is removed before sorting. An empty or fully filtered list
    // reaches ItemGrid as an empty list.
    val pairs = data.filter { it.key != AccountMetricKey.BASE_CURRENCY_EQUITY }
    // sortedWith is stable, so entries with equal sortOrder, such as the repeated BALANCE metrics,
    // keep their input order. A new list is returned.
    val sorted = pairs.sortedWith { p1, p2 ->
        compareValues(p1.key.sortOrder, p2.key.sortOrder)
    }
    // The trailing lambda receives one metric and returns the string looked up for its key.
    ItemGrid(sorted, 2,
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) { m ->
        getString(m.key)
    }
}
