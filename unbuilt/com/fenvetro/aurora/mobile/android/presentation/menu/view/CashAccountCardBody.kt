/*
 * Renders the body of a cash account card from a list of account metrics. CashAccountCardBody
 * looks up the balance and buying power by key, formats each to text, and hands them to two
 * private composables placed in a ConstraintLayout. One is a clickable balance block that forwards
 * taps to the caller's callback, and the other is a read-only available-funds block to its right.
 * A metric missing from the list shows as an em dash, so the card still renders with partial data.
 */
package com.fenvetro.aurora.mobile.android.presentation.menu.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout

import com.fenvetro.aurora.mobile.android.repos.account.model.AccountMetric
import com.fenvetro.aurora.mobile.android.repos.account.model.AccountMetricKey
import com.fenvetro.dxmarket.client.data.transport.base.DecimalNumber

import app.core.AppColors
import q.DecimalConverter
import app.core.DrawableRes
import q.ListWrapper
import app.core.StringRes

// Sample metrics for previewing the card body
val previewAccountMetrics: List<AccountMetric> = ListWrapper.wrap(
    listOf(
        AccountMetric(AccountMetricKey.BALANCE, DecimalNumber("10000250.00"), false),
        AccountMetric(AccountMetricKey.BUYING_POWER, DecimalNumber("13134962.07"), false),
    )
)

/**
 * Stacks an already formatted value above its caption, aligned to the start. It does no formatting
 * itself, so callers pass the text produced by findMetricValue.
 */
@Composable
private fun AvailableFunds(typedData: String, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = typedData,
            color = colorResource(id = AppColors.textPrimary),
            fontWeight = FontWeight.Medium,
            style = MaterialTheme.typography.subtitle1,
        )
        Text(
            text = stringResource(id = StringRes.availableFundsLabel),
            color = colorResource(id = AppColors.textSecondary),
            style = MaterialTheme.typography.caption,
        )
    }
}

@Composable
private fun BalanceDetailsButton(
    typedData: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // The whole layout is the click target, so tapping the value, caption, link text or arrow each
    // fires onClick. Role.Button lets accessibility services announce the block as a button.
    ConstraintLayout(
        modifier = modifier.clickable(
            role = Role.Button,
            enabled = true,
            onClick = onClick,
        )
    ) {
        val (textBalance, textShowMore, textShow, iconArrow) = createRefs()
        Text(
            text = typedData,
            modifier = Modifier.constrainAs(textBalance) {
                this.top.linkTo(parent.top)
                // Linking both start and end to the parent centres the value horizontally when the
                // block is wider than the text. The caption below pins only its start.
                this.linkTo(parent.start, parent.end)
            },
            color = colorResource(id = AppColors.textPrimary),
            fontWeight = FontWeight.Medium,
            style = MaterialTheme.typography.subtitle1,
        )
        Text(
            text = stringResource(id = StringRes.balanceLabel),
            modifier = Modifier.constrainAs(textShowMore) {
                this.top.linkTo(textBalance.bottom)
                this.start.linkTo(parent.start)
                this.bottom.linkTo(parent.bottom)
            },
            color = colorResource(id = AppColors.textSecondary),
            style = MaterialTheme.typography.caption,
        )
        Text(
            text = stringResource(id = StringRes.balanceDetailsLabel),
            modifier = Modifier.constrainAs(textShow) {
                // Places the link text on the caption's row, between the caption's end and the
                // arrow. A horizontal bias of 1f pushes it against the arrow, keeping at least 16
                // dp from the caption and 4 dp before the icon.
                this.linkTo(
                    start = textShowMore.end,
                    top = textShowMore.top,
                    end = iconArrow.start,
                    bottom = textShowMore.bottom,
                    startMargin = 16.dp,
                    endMargin = 4.dp,
                    horizontalBias = 1f,
                )
            },
            color = colorResource(id = AppColors.textAccent),
            style = MaterialTheme.typography.caption,
        )
        // With a null content description, screen readers skip the arrow. The tint comes from the
        // app colour resource, not from the drawable.
        Image(
            imageVector = ImageVector.vectorResource(id = DrawableRes.balanceDetailsIcon),
            contentDescription = null,
            modifier = Modifier.constrainAs(iconArrow) {
                // Centring on the link text aligns the arrow with that row rather than with the
                // value above it.
                this.top.linkTo(textShow.top)
                this.bottom.linkTo(textShow.bottom)
                this.end.linkTo(parent.end)
            },
            colorFilter = ColorFilter.tint(
                color = colorResource(id = AppColors.iconTint),
            ),
        )
    }
}

@Composable
fun CashAccountCardBody(
    data: List<AccountMetric>,
    modifier: Modifier = Modifier,
    onCashBalancesClick : () -> Unit
) {
    // Both lookups run on every recomposition of this composable and read whatever list the caller
    // passes in.
    val dataTotalBalance = findMetricValue(data, AccountMetricKey.BALANCE)
    val dataBuyingPower = findMetricValue(data, AccountMetricKey.BUYING_POWER)

    ConstraintLayout(
        modifier = modifier
    ) {
        val (balanceDetailsButton, availableFunds) = createRefs()
        BalanceDetailsButton(
            typedData = dataTotalBalance,
            modifier = Modifier.constrainAs(balanceDetailsButton) {
                this.top.linkTo(parent.top)
                this.start.linkTo(parent.start)
                this.bottom.linkTo(parent.bottom)
            },
            onClick = onCashBalancesClick,
        )
        // Spans from the button's end to the parent's end and is centred in that gap by the 0.5f
        // bias. For example, with a 120 dp button in a 360 dp card, this block is centred in the
        // remaining 240 dp.
        AvailableFunds(
            typedData = dataBuyingPower,
            modifier = Modifier.constrainAs(availableFunds) {
                this.linkTo(
                    start = balanceDetailsButton.end,
                    top = parent.top,
                    end = parent.end,
                    bottom = parent.bottom,
                    horizontalBias = 0.5f,
                )
            },
        )
    }
}

// Formatted value of the metric with the given key, or an em dash when it is missing
private fun findMetricValue(data: List<AccountMetric>, key: AccountMetricKey): String =
    data.firstOrNull {
        // Only the first match counts, so a duplicate key later in the list is ignored. A match
        // whose value is null also falls back to the em dash.
        it.key == key
    }?.value?.let { DecimalConverter.format(it) } ?: "—"
