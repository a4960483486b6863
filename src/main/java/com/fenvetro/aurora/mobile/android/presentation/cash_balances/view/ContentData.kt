/*
 * Renders the cash balances content from the view model's Data. A header shows how many currency
 * entries there are, and below it a card shows a platform-dependent logo image behind a lazy list
 * with one row per currency. ContentData stacks BalanceTitle above BalancesContent.
 * BalancesContent passes each MultiCurrencyMetrics to BalanceItem, which splits it into three
 * Metric cells for balance, allocated funds and available funds. Nothing is held as state, so
 * every value is read from data again on each recomposition.
 */
package com.fenvetro.aurora.mobile.android.presentation.cash_balances.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import com.fenvetro.aurora.mobile.android.presentation.cash_balances.CashBalancesViewModel
import com.fenvetro.aurora.mobile.android.repos.account.model.MultiCurrencyMetrics
import com.fenvetro.aurora.mobile.android.repos.account.model.PlatformType

import app.core.ColorRes
import app.core.toDisplayString
import app.core.IconRes
import app.core.StringResources

@Composable
internal fun ContentData(
    data: CashBalancesViewModel.Data,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The badge count is the size of data.metrics. For example, three currency entries show
        // "3", and an empty list shows "0" above an empty card.
        BalanceTitle(
            count = data.metrics.size,
            modifier = Modifier.padding(start = 0.dp, top = 17.dp, end = 0.dp, bottom = 12.dp)
        )
        BalancesContent(data = data)
    }
}

/**
 * Stacks a logo image and the metrics list in one ConstraintLayout inside an elevated card with
 * rounded corners. The image is declared first, so it is drawn beneath the list.
 */
@Composable
private fun BalancesContent(
    data: CashBalancesViewModel.Data,
    modifier: Modifier = Modifier,
) {
    Card(
        modifier = modifier
            .fillMaxWidth()
            .padding(bottom = 16.dp),
        shape = RoundedCornerShape(size = 8.dp),
        elevation = 4.dp
    ) {
        ConstraintLayout {
            val (logo, list) = createRefs()
            Image(
                painter = painterResource(id = if (data.platformType == PlatformType.DEMO) IconRes.demoLogo else IconRes.logo),
                contentDescription = null,
                modifier = Modifier.constrainAs(ref = logo) {
                    // The image is centred on the parent and takes the parent's full constraints
                    // on both axes. Its size therefore follows the layout, which the list's
                    // content sets, and not the image's own dimensions.
                    centerTo(parent)
                    height = Dimension.fillToConstraints
                    width = Dimension.fillToConstraints
                },
                contentScale = ContentScale.FillBounds
            )
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp, vertical = 12.dp)
                    .constrainAs(ref = list) {
                        // Linking all four sides to the parent centres the list both horizontally
                        // and vertically inside the layout.
                        linkTo(parent.start, parent.top, parent.end, parent.bottom)
                    },
                verticalArrangement = Arrangement.spacedBy(space = 18.dp)
            ) {
                // Emits one BalanceItem for each metrics entry, in list order. No key is given, so
                // items are identified by their position.
                items(items = data.metrics) { item ->
                    BalanceItem(
                        metrics = item,
                    )
                }
            }
        }
    }
}

/**
 * Draws the "cash balance" heading followed by a small badge that shows count.
 */
@Composable
private fun BalanceTitle(
    count: Int,
    modifier: Modifier = Modifier,
) {
    ConstraintLayout(modifier = modifier) {
        val (title, value) = createRefs()
        Text(
            modifier = Modifier.constrainAs(title) {
                // The heading is pinned to the start and centred vertically between the parent's
                // top and bottom.
                start.linkTo(anchor = parent.start)
                top.linkTo(anchor = parent.top)
                bottom.linkTo(anchor = parent.bottom)
            },
            text = stringResource(id = StringResources.cashBalance),
            color = colorResource(id = ColorRes.textPrimary),
            style = MaterialTheme.typography.h6,
            fontWeight = FontWeight.Normal
        )
        // The background is applied before the padding, so the rounded coloured box also covers
        // the 6dp by 1dp padding around the digits.
        Text(
            modifier = Modifier
                .background(
                    color = colorResource(id = ColorRes.titleBackground),
                    shape = RoundedCornerShape(2.dp)
                )
                .padding(horizontal = 6.dp, vertical = 1.dp)
                .constrainAs(value) {
                    // The badge sits 6dp after the end of the heading.
                    start.linkTo(anchor = title.end, margin = 6.dp)
                    bottom.linkTo(anchor = title.bottom)
                    // With both top and bottom linked, the badge is centred in the band from 3dp
                    // below the heading's top down to the heading's bottom, which moves it
                    // slightly lower than the heading text.
                    top.linkTo(anchor = title.top, margin = 3.dp)
                },
            text = count.toString(),
            color = colorResource(id = ColorRes.textSecondary),
            style = MaterialTheme.typography.subtitle2,
            fontSize = 16.sp
        )
    }
}

/**
 * Shows the currency name, then one row of that currency's three amounts, each formatted with
 * toDisplayString.
 */
@Composable
private fun BalanceItem(
    metrics: MultiCurrencyMetrics,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            modifier = Modifier.padding(bottom = 4.dp),
            text = metrics.currency,
            color = colorResource(id = ColorRes.textPrimary),
            style = MaterialTheme.typography.subtitle2
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Each of the three cells has weight 1f, so each gets one third of the row width no
            // matter how long its formatted string is.
            Metric(
                value = metrics.balance.toDisplayString(),
                label = stringResource(id = StringResources.balance),
                modifier = Modifier.weight(1f)
            )
            Metric(
                value = metrics.allocatedFunds.toDisplayString(),
                label = stringResource(id = StringResources.allocatedFunds),
                modifier = Modifier.weight(1f)
            )
            Metric(
                value = metrics.availableFunds.toDisplayString(),
                label = stringResource(id = StringResources.availableFunds),
                modifier = Modifier.weight(1f)
            )
        }
    }
}

/**
 * Stacks a value over its label, both in caption style. The value uses medium weight and the
 * primary colour, and the label uses the metric label colour.
 */
@Composable
private fun Metric(
    value: String,
    label: String,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = value,
            color = colorResource(id = ColorRes.textPrimary),
            style = MaterialTheme.typography.caption,
            fontWeight = FontWeight.Medium
        )
        Text(
            text = label,
            color = colorResource(id = ColorRes.metricLabel),
            style = MaterialTheme.typography.caption
        )
    }
}
