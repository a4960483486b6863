/*
 * Draws one account metric as a formatted value above a caption title. getValueString and
 * prepareValueString build the value text, and getTitle picks the title from the metric key. Only
 * EQUITY_LEVEL gets a percent suffix, and the whole value string can be colored by the number's
 * sign. A ClientDecimal that is not a DecimalNumber is shown as plain display text, with no suffix
 * and no color.
 */
package com.fenvetro.aurora.mobile.android.presentation.menu.view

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
import com.fenvetro.aurora.mobile.android.presentation.theme.getBorderColor
import com.fenvetro.aurora.mobile.android.presentation.theme.getHintColor
import com.fenvetro.aurora.mobile.android.repos.account.model.AccountMetric
import com.fenvetro.aurora.mobile.android.repos.account.model.AccountMetricKey
import com.fenvetro.dxmarket.client.data.transport.base.ClientDecimal
import com.fenvetro.dxmarket.client.data.transport.base.DecimalNumber
import app.core.AppColors
import app.core.StringRes
import common.toDisplayString

@Composable
fun AccountMetric(metric: AccountMetric, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = getValueString(
                metric.value,
                metric.key,
                metric.isColorized
            ),
            color = colorResource(id = AppColors.primaryText),
            fontWeight = FontWeight.Medium,
            style = MaterialTheme.typography.subtitle1
        )

        Text(
            text = getTitle(metric.key),
            color = colorResource(id = AppColors.secondaryText),
            style = MaterialTheme.typography.caption
        )
    }
}

@Composable
fun getTitle(key: AccountMetricKey): String {
    // Any key not listed here gets the default metric title.
    val id = when (key) {
        AccountMetricKey.BALANCE -> StringRes.balance
        AccountMetricKey.EQUITY -> StringRes.equity
        AccountMetricKey.EQUITY_LEVEL -> StringRes.equityLevel
        AccountMetricKey.BUYING_POWER -> StringRes.buyingPower
        AccountMetricKey.INITIAL_MARGIN -> StringRes.initialMargin
        AccountMetricKey.OPEN_PL -> StringRes.openPl
        else -> StringRes.defaultMetricTitle
    }
    return stringResource(id = id)
}

/**
 * The suffix depends only on the key: a value whose display string is 12.5 shows as 12.5% for
 * EQUITY_LEVEL, and unchanged for every other key.
 */
@Composable
fun getValueString(
    decimal: ClientDecimal,
    key: AccountMetricKey,
    colorize: Boolean
) = prepareValueString(
    decimal,
    if (key == AccountMetricKey.EQUITY_LEVEL) "%" else "",
    colorize
)

/** Formats the value with the suffix; numbers are optionally colored by their sign. */
@Composable
fun prepareValueString(
    decimal: ClientDecimal,
    suffix: String = "",
    isColorized: Boolean
): AnnotatedString = when (decimal) {
    is DecimalNumber -> {
        val value = decimal.value
        buildAnnotatedString {
            append(decimal.toDisplayString() + suffix)
            if (isColorized) {
                // signum is below zero only for negative values, so zero and positive values share
                // the hint color; for example, -3 gets the border color, while 0 and 3 get the
                // hint color.
                val color = if (value.signum() < 0) {
                    getBorderColor(MaterialTheme.colors)
                } else {
                    getHintColor(MaterialTheme.colors)
                }
                // The span runs from 0 to the full length, which includes the suffix because it
                // was appended first, so the percent sign takes the same color as the digits.
                addStyle(SpanStyle(color = color), 0, length)
            }
        }
    }
    else -> AnnotatedString(decimal.toDisplayString())
}
