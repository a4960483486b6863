/*
 * Shows two cash metrics side by side: the trade fee and the total spend. Each value appears as
 * formatted text or as a muted placeholder. Each hint is a format string filled with the currency
 * code, and the code is then styled with the accent colour.
 */
package app.core

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import com.fenvetro.aurora.mobile.android.presentation.orderentry.model.OrderEntryMetricsData
import com.fenvetro.dxmarket.client.transport.base.ClientDecimal
import com.fenvetro.dxmarket.client.transport.base.DecimalNumber

@Composable
fun CashMetric(value: ClientDecimal, hint: String, currency: String, modifier: Modifier = Modifier) {
    Metric(
        value = buildAnnotatedString {
            // Only a non-zero DecimalNumber is formatted. Zero, or any other ClientDecimal type,
            // shows the placeholder.
            if (value.compareTo(DecimalNumber("0")) != 0 && value is DecimalNumber) {
                value.normalize()
                append(formatDecimal(value))
            } else {
                // Zero or non-numeric values are shown as a styled placeholder text
                pushStyle(
                    SpanStyle(
                        color = colorResource(ColorRes.mutedText)
                    )
                )
                append(stringResource(StringResources.zeroValuePlaceholder))
            }
        },
        hint = buildAnnotatedString {
            // The hint is used as a format string. For example, "Fee in %s" with "USD" gives "Fee
            // in USD".
            val formatted = hint.format(currency)
            append(formatted)
            // Passes the accent style, the formatted text and the currency code as the match
            // pattern, so the code is styled inside the already formatted hint.
            addStyleToMatches(
                SpanStyle(
                    color = colorResource(ColorRes.accentText)
                ), formatted, currency
            )
        },
        modifier = modifier
    )
}

@Composable
fun CashMetrics(orderEntryMetrics: OrderEntryMetricsData, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Both metrics use weight 1f, so they split the row width equally. Both use the same
        // currency code.
        CashMetric(
            value = orderEntryMetrics.tradeFee,
            hint = stringResource(StringResources.tradeFeeHint),
            currency = orderEntryMetrics.currency.code,
            modifier = Modifier.weight(1f)
        )
        CashMetric(
            value = orderEntryMetrics.totalSpend,
            hint = stringResource(StringResources.totalSpendHint),
            currency = orderEntryMetrics.currency.code,
            modifier = Modifier.weight(1f)
        )
    }
}
