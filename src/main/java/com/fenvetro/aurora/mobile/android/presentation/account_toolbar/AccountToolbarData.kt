/*
 * Draws an account toolbar from an AccountToolbarViewModel.Data snapshot inside a
 * ConstraintLayout. It puts a row of badges on top and a metric below, with a details chevron
 * beside the metric. A tap anywhere on the toolbar sends Input.Start back through onAction. The
 * metric is routed by its variant to BasicMetric, a shared value-and-label row, so balance, equity
 * and the empty placeholder share one look. Data only flows in, and the only state kept is the
 * remembered interaction source.
 */
package com.fenvetro.aurora.mobile.android.presentation.account_toolbar

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout

import app.core.DecimalFormatter
import app.core.NetBasedAccountBadge
import app.core.StringResources
import app.core.normalizeNumber
import com.fenvetro.aurora.mobile.android.R
import com.fenvetro.aurora.mobile.android.presentation.views.PlatformTypeBadge
import com.fenvetro.aurora.mobile.android.presentation.views.bages.AccountTypeBadge

@Composable
fun AccountToolbarData(
    data: AccountToolbarViewModel.Data,
    modifier: Modifier = Modifier,
    onAction: (AccountToolbarViewModel.Input) -> Unit
) {
    // The whole layout is the click target. remember keeps one interaction source across
    // recompositions, and ripple(bounded = false) lets the ripple spread past the toolbar's
    // bounds.
    ConstraintLayout(
        modifier = modifier
            .fillMaxHeight()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(bounded = false),
                onClick = { onAction(AccountToolbarViewModel.Input.Start) }
            )
    ) {
        // All five refs are created every time, even when the net badge is hidden and secondaryRef
        // stays unused.
        val (typeRef, cashRef, secondaryRef, metricRef, detailsRef) = createRefs()

        PlatformTypeBadge(
            platformType = data.platform,
            modifier = Modifier.constrainAs(typeRef) {
                start.linkTo(parent.start)
                top.linkTo(parent.top)
                // Each badge is linked both to the parent top and to the metric's top, which
                // centres it vertically in the band above the metric.
                bottom.linkTo(metricRef.top)
            }
        )

        AccountTypeBadge(
            cashType = data.cashType,
            modifier = Modifier.constrainAs(cashRef) {
                // The badges chain left to right, each 6dp after the previous one: platform badge,
                // then cash badge, then the optional net badge.
                start.linkTo(typeRef.end, margin = 6.dp)
                top.linkTo(parent.top)
                bottom.linkTo(metricRef.top)
            }
        )

        // No other element is constrained to secondaryRef, so leaving this badge out does not move
        // anything else.
        if (data.showNetBadge) {
            NetBasedAccountBadge(
                modifier = Modifier.constrainAs(secondaryRef) {
                    start.linkTo(cashRef.end, margin = 6.dp)
                    top.linkTo(parent.top)
                    bottom.linkTo(metricRef.top)
                },
            )
        }

        Metric(
            metric = data.metric,
            modifier = Modifier.constrainAs(metricRef) {
                start.linkTo(parent.start)
                bottom.linkTo(parent.bottom)
                // The metric starts at the parent's left edge, under the platform badge, and rests
                // on the parent's bottom.
                top.linkTo(typeRef.bottom)
            }
        )

        Icon(
            painter = painterResource(R.drawable.ic_details),
            contentDescription = "toolbar_details",
            modifier = Modifier
                .size(16.dp)
                .constrainAs(detailsRef) {
                    // The 16dp chevron sits 2dp to the right of the metric and is raised 2dp from
                    // the metric's bottom edge.
                    start.linkTo(metricRef.end, margin = 2.dp)
                    bottom.linkTo(metricRef.bottom, margin = 2.dp)
                },
            tint = colorResource(R.color.chevron_color),
        )
    }
}

@Composable
private fun BasicMetric(
    value: String,
    label: String,
    modifier: Modifier = Modifier,
) {
    // Value and label sit 4dp apart in one row.
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.Bottom,
        horizontalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        // alignByBaseline on both texts keeps the large h6 value and the small overline label on a
        // shared text baseline, even though their heights differ.
        Text(
            text = value,
            modifier = Modifier.alignByBaseline(),
            color = colorResource(R.color.dashboard_metric_value),
            style = MaterialTheme.typography.h6,
        )
        Text(
            text = label,
            modifier = Modifier.alignByBaseline(),
            color = colorResource(R.color.dashboard_metric_label),
            fontWeight = FontWeight.Medium,
            letterSpacing = 0.4.sp,
            style = MaterialTheme.typography.overline,
        )
    }
}

@Composable
private fun Metric(
    metric: AccountToolbarViewModel.Data.Metric,
    modifier: Modifier = Modifier,
) {
    // Each variant maps to its own composable, and every one of them passes the same modifier on
    // to BasicMetric.
    when (metric) {
        is AccountToolbarViewModel.Data.Metric.Balance -> MetricBalance(metric, modifier)
        is AccountToolbarViewModel.Data.Metric.Equity -> MetricEquity(metric, modifier)
        AccountToolbarViewModel.Data.Metric.NoMetric -> NoMetric(modifier)
    }
}

@Composable
private fun MetricBalance(
    balance: AccountToolbarViewModel.Data.Metric.Balance,
    modifier: Modifier = Modifier,
) {
    // The amount is formatted and then normalized, and the currency code fills the label string's
    // format argument.
    BasicMetric(
        value = DecimalFormatter.format(balance.value).normalizeNumber(),
        label = stringResource(StringResources.metric_balance_label, balance.currencyCode),
        modifier = modifier
    )
}

@Composable
private fun MetricEquity(
    equity: AccountToolbarViewModel.Data.Metric.Equity,
    modifier: Modifier = Modifier,
) {
    BasicMetric(
        value = DecimalFormatter.format(equity.value).normalizeNumber(),
        label = stringResource(StringResources.metric_equity_label, equity.currencyCode),
        modifier = modifier
    )
}

@Composable
private fun NoMetric(
    modifier: Modifier = Modifier,
) {
    // With no metric, both texts come from fixed string resources, so the row keeps its shape and
    // its place in the layout.
    BasicMetric(
        value = stringResource(StringResources.no_metric_value),
        label = stringResource(StringResources.no_metric_label),
        modifier = modifier
    )
}
