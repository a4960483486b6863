/*
 * Renders one account metric as a column with a formatted value above a localized title.
 * AccountMetricContent asks getValueString for the value text, which adds a percent suffix only
 * for equity level and passes it to prepareValueString. That function formats through
 * DecimalFormatter and, when the metric is marked colored, tints the whole string by sign.
 * getTitle maps the metric key to a string resource, with keys outside the six listed ones falling
 * back to a generic text.
 */
package app.core

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import com.fenvetro.aurora.mobile.android.repos.account.model.AccountMetric
import com.fenvetro.aurora.mobile.android.repos.account.model.AccountMetricKey
import com.fenvetro.dxmarket.client.transport.base.ClientDecimal
import com.fenvetro.dxmarket.client.transport.base.DecimalNumber

@Composable
fun AccountMetricContent(metric: AccountMetric,
                         modifier: Modifier = Modifier) {
    Column(modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {
        Text(getValueString(metric.value,metric.key,metric.colored)
            ,color= colorResource(ColorRes.metric_value_text)
            ,fontWeight = FontWeight.Medium
            ,style = MaterialTheme.typography.subtitle1,)

        Text(
            text = getTitle(metric.key),
            color = colorResource(ColorRes.metric_title_text),
            style = MaterialTheme.typography.caption,
        )
    }
}

@Composable
fun getTitle(key: AccountMetricKey): String {
    return stringResource(
        when(key) {
            AccountMetricKey.INITIAL_MARGIN ->StringResources.metric_initial_margin
            AccountMetricKey.BUYING_POWER ->StringResources.metric_buying_power
            AccountMetricKey.EQUITY_LEVEL ->StringResources.metric_equity_level
            AccountMetricKey.EQUITY ->StringResources.metric_equity
            AccountMetricKey.BALANCE ->StringResources.metric_balance
            AccountMetricKey.OPEN_PL ->StringResources.metric_open_pl
            else -> StringResources.fallback_text
        }
    )
}

@Composable
fun getValueString(decimal: ClientDecimal, key: AccountMetricKey, colored: Boolean): AnnotatedString {
    // takeIf returns Unit only for EQUITY_LEVEL, so let supplies "%"; for any other key takeIf
    // gives null and the elvis leaves an empty suffix.
    val suffix = Unit.takeIf {
        key == AccountMetricKey.EQUITY_LEVEL
    }?.let {"%"} ?: ""

    return prepareValueString(decimal,colored,suffix)
}

@Composable
fun prepareValueString(
    decimal: ClientDecimal,
    colored: Boolean,
    endText: String = "",
): AnnotatedString {
    // Only DecimalNumber values get the suffix and coloring; any other ClientDecimal is formatted
    // plain, dropping endText and ignoring colored.
    return when(decimal) {
        is DecimalNumber -> {
            val number = decimal.value
            buildAnnotatedString {
                append("${DecimalFormatter.format(decimal)}$endText")
                if (colored)
                    // The span covers the whole text including the suffix: a negative number gets
                    // the surface color, while zero and positive numbers get the on-surface color.
                    addStyle(
                        if (number.signum() < 0) SpanStyle(getSurfaceColor(MaterialTheme.colors)) else SpanStyle(getOnSurfaceColor(MaterialTheme.colors)),
                        0,
                        this.length
                    )
            }
        }

        else -> AnnotatedString("${DecimalFormatter.format(decimal)}")
    }
}
