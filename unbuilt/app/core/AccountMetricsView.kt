/*
 * Renders account metrics in Compose as a label above a value, in a left-aligned secondary form
 * and a centered tertiary form, plus a loading placeholder laid out like the tertiary form. Both
 * metric composables take the same path: metricLabelRes picks the label string resource from the
 * metric type and the account cash type, and metricValue turns the value into text or a fallback
 * string. The secondary form can instead show the value in a chip whose background metricColor
 * picks from the value's sign.
 */
package app.core

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.fenvetro.aurora.mobile.model.accounts.Account
import com.fenvetro.aurora.mobile.model.accounts.AccountMetric

/**
 * Two fixed 16.dp bars with an 8.dp gap stand in for the label and value lines of TertiaryMetric
 * while data loads; the column's maximum width comes from DimensionUtils.pick of the given width
 * and 90.dp.
 */
@Composable
fun LoadingTertiaryMetric(width: Dp, modifier: Modifier = Modifier) {
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        Column(
            modifier = Modifier.widthIn(
                max = DimensionUtils.pick(width, 90.dp)
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            PlaceholderView.drawPlaceholderBox(
                height = 16.dp,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 8.dp),
                dynamicHeight = false
            )
            PlaceholderView.drawPlaceholderBox(
                height = 16.dp,
                modifier = Modifier.fillMaxWidth(),
                dynamicHeight = false
            )
        }
    }
}

@Composable
fun SecondaryMetric(
    metric: AccountMetric,
    cashType: Account.CashType,
    hasConnectivity: Boolean,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(metricLabelRes(metric.type, cashType)),
            modifier = Modifier.padding(bottom = 4.dp),
            color = AppThemeTokens.colors.text.secondaryMetric,
            style = AppThemeTokens.typography.metric.label
        )
        // Only the Colored display type gets a chip whose background follows the value's sign; any
        // other display type shows plain text with 2.dp vertical padding instead.
        if (metric.displayType == AccountMetric.DisplayType.Colored) {
            ChipViews.Chip(
                text = metricValue(metric, hasConnectivity),
                background = metricColor(metric.value),
                textColor = AppThemeTokens.colors.text.secondaryMetric,
                style = AppThemeTokens.typography.metric.label
            )
        } else {
            Text(
                text = metricValue(metric, hasConnectivity),
                modifier = Modifier.padding(vertical = 2.dp),
                color = AppThemeTokens.colors.text.secondaryMetric,
                style = AppThemeTokens.typography.metric.value
            )
        }
    }
}

@Composable
fun TertiaryMetric(
    metric: AccountMetric,
    cashType: Account.CashType,
    hasConnectivity: Boolean,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(metricLabelRes(metric.type, cashType)),
            modifier = Modifier.padding(bottom = 4.dp),
            color = AppThemeTokens.colors.text.tertiaryLabel,
            textAlign = TextAlign.Center,
            style = AppThemeTokens.typography.metric.label
        )
        Text(
            text = metricValue(metric, hasConnectivity),
            color = AppThemeTokens.colors.text.tertiaryValue,
            textAlign = TextAlign.Center,
            style = AppThemeTokens.typography.metric.value
        )
    }
}

fun metricLabelRes(metricType: AccountMetric.Type, accCashType: Account.CashType): Int {
    return when (metricType) {
        AccountMetric.Type.Balance -> StringResources.metricBalance
        AccountMetric.Type.Equity -> StringResources.metricEquity
        AccountMetric.Type.OpenPL -> StringResources.metricOpenPl
        // Buying power is the one metric type whose label also depends on the cash type; an
        // Unknown cash type gets the empty-value string as its label.
        AccountMetric.Type.BuyingPower -> when (accCashType) {
            Account.CashType.Cash -> StringResources.metricBuyingPowerCash
            Account.CashType.Margin -> StringResources.metricBuyingPowerMargin
            Account.CashType.Unknown -> StringResources.emptyValue
        }

        AccountMetric.Type.UsedMargin -> StringResources.metricUsedMargin
        AccountMetric.Type.MarginLevel -> StringResources.metricMarginLevel
        AccountMetric.Type.AllocatedFunds -> StringResources.metricAllocatedFunds
        AccountMetric.Type.AvailableBalanceForWithdrawal -> StringResources.metricAvailableForWithdrawal
    }
}

@Composable
private fun metricColor(value: DecimalValue): Color {
    // A NaN value is neutral; otherwise the comparison with zero decides, e.g. -3 compares as -1
    // and gets the negative color, while zero or any result other than -1 and 1 stays neutral.
    return if (value.isNaN()) {
        AppThemeTokens.colors.valueChange.neutral
    } else {
        when (value.compareWith(DecimalValue("0"))) {
            -1 -> AppThemeTokens.colors.valueChange.negative
            1 -> AppThemeTokens.colors.valueChange.positive
            else -> AppThemeTokens.colors.valueChange.neutral
        }
    }
}

@Composable
private fun metricValue(metric: AccountMetric, hasValue: Boolean): String {
    // Callers pass hasConnectivity as this flag, so without connectivity the unavailable text
    // replaces the value.
    return if (hasValue) {
        // The % is appended after the number, so a formatted 12.5 becomes 12.5%, and values that
        // are not percents get nothing added.
        val valuePrefix = if (metric.valueType == AccountMetric.ValueType.Percent) "%" else ""
        // If the formatter returns null, the empty-value string is shown with no percent sign.
        PositionTextFormatter.format(metric.value)?.let {
            "$it$valuePrefix"
        } ?: stringResource(StringResources.emptyValue)
    } else {
        stringResource(StringResources.valueUnavailable)
    }
}
