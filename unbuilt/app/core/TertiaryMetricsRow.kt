/*
 * Renders an account's tertiary metrics as one horizontal row that animates in and out.
 * TertiaryMetricsRow decides the state: a null account shows the loading row, an account with
 * metrics shows the data row, and an account with an empty metric list collapses the row. The data
 * row gives the metrics equal widths and puts a divider with 16dp of space on each side between
 * neighbours. The dividers are 1dp boxes whose height comes from the row.
 */
package app.core

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fenvetro.aurora.mobile.common.feature.accounts.AccountData2

@Composable
fun TertiaryMetricsDataRow(account: AccountData2, isMetricVisible: Boolean) {
    // The IntrinsicSize.Min height caps the row at its tallest metric, so each divider's
    // fillMaxHeight matches that height.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Each metric gets weight 1f, so all metrics share the width left after the spacers and
        // dividers equally.
        account.tertiaryMetrics.forEachIndexed { index, tertiaryMetric ->
            TertiaryMetric(
                data = tertiaryMetric,
                cashType = account.cashType,
                isMetricVisible = isMetricVisible,
                modifier = Modifier
                    .weight(1f)
            )

            // Only gaps between metrics get a divider. With three metrics, indices 0 and 1 add
            // one, index 2 adds none, so the row holds two dividers.
            if (index < account.tertiaryMetrics.size - 1) {
                Spacer(modifier = Modifier.width(16.dp))
                TertiaryMetricsRowDivider(modifier = Modifier.fillMaxHeight())
                Spacer(modifier = Modifier.width(16.dp))
            }
        }
    }
}

@Composable
fun TertiaryMetricsLoadingRow(
    modifier: Modifier = Modifier
) {
    BoxWithConstraints(
        modifier = modifier
    ) {
    }
}


@Composable
fun TertiaryMetricsRow(
    account: AccountData2?, // Non-null if data is present; null if no data
    isMetricVisible: Boolean,
    modifier: Modifier = Modifier
) {
    // A null account counts as loading and stays visible. A loaded account with no metrics
    // animates the row out.
    AnimatedVisibility(
        visible = account == null || account.tertiaryMetrics.isNotEmpty(),
        modifier = modifier
    ) {
        // The loading row is shown when account is null, otherwise the data row.
        if (account == null) {
            TertiaryMetricsLoadingRow(modifier = Modifier.fillMaxWidth())
        } else {
            TertiaryMetricsDataRow(account = account, isMetricVisible = isMetricVisible)
        }
    }
}


@Composable
fun TertiaryMetricsRowDivider(modifier: Modifier = Modifier) {
    // The width is fixed here, and the height comes from the caller's modifier.
    Box(
        modifier = modifier
            .width(1.dp)
            .background(AppTheme.colors.palette.divider)
    )
}
