/*
 * Renders two cash figures from order-entry metrics side by side, each as a value and a label
 * carrying the currency code. CashMetrics takes the trade fee, total spend and currency code from
 * OrderEntryMetricsData and passes each figure to CashMetric, which builds the annotated value and
 * label text for Metric.
 */
package com.fenvetro.aurora.mobile.android.presentation.orderentry.view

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
import com.fenvetro.aurora.mobile.android.presentation.views.Metric
import com.fenvetro.dxmarket.client.transport.base.ClientDecimal
import com.fenvetro.dxmarket.client.transport.base.DecimalNumber
import app.core.AppColors
import app.core.StringRes
import app.core.asNumber
import app.core.applySpanStyleToSubstring

@Composable
private fun CashMetric(
    value: ClientDecimal,
    labelFormat: String,
    currency: String,
    modifier: Modifier = Modifier
) = Metric(
    value = buildAnnotatedString {
        // The two tests are joined with &&, so a value equal to zero shows the placeholder before
        // the type check matters.
        when {
            // Only non-zero DecimalNumber values are shown as numbers, everything else as a styled placeholder
            value.compareTo(DecimalNumber("0")) != 0 &&
                (value as? DecimalNumber)?.apply { value } != null -> append(value.asNumber())
            else -> {
                // The pushed style is never popped, so it covers everything appended after it in
                // this builder, which here is just the placeholder text.
                pushStyle(SpanStyle(color = colorResource(AppColors.metric_zero_value)))
                append(stringResource(StringRes.order_entry_zero_value))
            }
        }
    },
    label = buildAnnotatedString {
        // The format string is expected to hold a placeholder for the currency code, such as a
        // "%s" specifier. Without one, the code is left out of the label.
        val label = labelFormat.format(currency)
        append(label)
        // The formatted label and the currency code are passed together so the accent colour can
        // be applied to the code within the label text.
        applySpanStyleToSubstring(SpanStyle(color = colorResource(AppColors.metric_label_accent)), label, currency)
    },
    modifier = modifier
)

/**
 * Both metrics get weight 1f, so they split the row width equally.
 */
@Composable
fun CashMetrics(
    orderEntryMetrics: OrderEntryMetricsData,
    modifier: Modifier = Modifier
) = Row(
    modifier = modifier,
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.Top
) {
    // The trade fee is shown under the first label format, and the total spend under the second.
    // Both use the same currency code.
    CashMetric(
        value = orderEntryMetrics.tradeFee,
        labelFormat = stringResource(StringRes.order_entry_metric_buying_power_a),
        currency = orderEntryMetrics.currency.currencyCode,
        modifier = Modifier.weight(1f)
    )
    CashMetric(
        value = orderEntryMetrics.totalSpend,
        labelFormat = stringResource(StringRes.order_entry_metric_buying_power_b),
        currency = orderEntryMetrics.currency.currencyCode,
        modifier = Modifier.weight(1f)
    )
}
