/*
 * Renders a cash account card body from a list of AccountMetric values. The balance sits on the
 * left as a clickable block with a label, a details label and a tinted icon. Buying power appears
 * to its right as available funds. CashAccountCardBody reads both values through findMetricValue,
 * then places BalanceDetailsButton and AvailableFunds in one ConstraintLayout. Taps on the balance
 * block go straight to onCashBalancesClick, and no state is kept between recompositions.
 */
package com.fenvetro.aurora.mobile.android.presentation.accounts.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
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
import com.fenvetro.dxmarket.client.transport.base.DecimalNumber
import app.core.ColorRes
import app.core.IconRes
import app.core.toDisplayString
import app.core.StringResources

@Composable
fun CashAccountCardBody(
    data: List<AccountMetric>,
    modifier: Modifier = Modifier,
    onCashBalancesClick: () -> Unit
) {
    // A missing key shows the dash instead of failing, and if a key appears twice the first entry
    // wins.
    val balance = data.findMetricValue(AccountMetricKey.BALANCE)
    val buyingPower = data.findMetricValue(AccountMetricKey.BUYING_POWER)

    ConstraintLayout(modifier) {
        val (balanceDetails, availableFunds) = createRefs()

        // Pinned to the parent start and to the parent top and bottom. Its end is the start anchor
        // for the available funds column, so the two never overlap.
        BalanceDetailsButton(
            balance = balance,
            modifier = Modifier.constrainAs(balanceDetails) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
                bottom.linkTo(parent.bottom)
            },
            onClick = onCashBalancesClick
        )

        AvailableFunds(
            fundsText = buyingPower,
            modifier = Modifier.constrainAs(availableFunds) {
                // Constrained between the balance block's end and the parent end with bias 0.5, so
                // the column is centred in whatever width the balance block leaves free.
                linkTo(
                    start = balanceDetails.end,
                    top = parent.top,
                    end = parent.end,
                    bottom = parent.bottom,
                    horizontalBias = 0.5f
                )
            }
        )
    }
}

/**
 * Holds one entry for BALANCE and one for BUYING_POWER, so both lookups in CashAccountCardBody
 * find a value. The third argument is false in each.
 */
val DefaultAccountMetrics: List<AccountMetric> = listOf(
    AccountMetric(AccountMetricKey.BALANCE, DecimalNumber("10000250.00"), false),
    AccountMetric(AccountMetricKey.BUYING_POWER, DecimalNumber("13134962.07"), false)
)

@Composable
private fun BalanceDetailsButton(balance: String, modifier: Modifier = Modifier, onClick: () -> Unit) {
    // The click modifier goes on the whole layout, so taps anywhere on the value, labels or icon
    // call onClick. Accessibility services announce it as a button.
    ConstraintLayout(
        modifier
            .clickable(onClick = onClick, role = Role.Button)
    ) {
        val (balanceText, balanceHint, detailsText, chevron) = createRefs()

        Text(
            modifier = Modifier.constrainAs(balanceText) {
                top.linkTo(parent.top)
                // Linked to both parent edges with bias 0, so it stays at the start while its
                // width is still bounded by the parent.
                linkTo(parent.start, parent.end, bias = 0f)
            },
            text = balance,
            color = colorResource(ColorRes.metricValue),
            fontWeight = FontWeight.Medium,
            style = MaterialTheme.typography.subtitle1
        )

        Text(
            modifier = Modifier.constrainAs(balanceHint) {
                // Sits directly under the value. Its bottom link to the parent closes the vertical
                // chain and sets the block's height.
                top.linkTo(balanceText.bottom)
                start.linkTo(parent.start)
                bottom.linkTo(parent.bottom)
            },
            text = stringResource(StringResources.balanceLabel),
            color = colorResource(ColorRes.metricLabel),
            style = MaterialTheme.typography.caption
        )

        Text(
            modifier = Modifier.constrainAs(detailsText) {
                // Centred on the hint's row and placed between the hint's end (16dp gap) and the
                // icon's start (4dp gap). With horizontalBias 1 it hugs the icon, so any spare
                // width falls between the hint and this label.
                linkTo(
                    top = balanceHint.top,
                    bottom = balanceHint.bottom,
                    start = balanceHint.end,
                    end = chevron.start,
                    endMargin = 4.dp,
                    startMargin = 16.dp,
                    horizontalBias = 1f
                )
            },
            text = stringResource(StringResources.balanceDetailsLabel),
            color = colorResource(ColorRes.balanceDetailsLabel),
            style = MaterialTheme.typography.caption
        )

        // Has no content description. It is vertically centred on the details label, pinned to the
        // parent end and tinted with the details icon colour.
        Image(
            imageVector = ImageVector.vectorResource(IconRes.balanceDetails),
            contentDescription = null,
            modifier = Modifier.constrainAs(chevron) {
                top.linkTo(detailsText.top)
                bottom.linkTo(detailsText.bottom)
                end.linkTo(parent.end)
            },
            colorFilter = ColorFilter.tint(colorResource(ColorRes.balanceDetailsIcon))
        )
    }
}

@Composable
private fun AvailableFunds(fundsText: String, modifier: Modifier = Modifier) {
    // The value is stacked above its label, and both are aligned to the start.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = fundsText,
            color = colorResource(ColorRes.metricValue),
            fontWeight = FontWeight.Medium,
            style = MaterialTheme.typography.subtitle1
        )

        Text(
            text = stringResource(StringResources.availableFundsLabel),
            color = colorResource(ColorRes.metricLabel),
            style = MaterialTheme.typography.caption
        )
    }
}

// Formatted value of the first metric with the given key, or a dash when it is missing.
private fun List<AccountMetric>.findMetricValue(key: AccountMetricKey): String =
    firstOrNull { it.key == key }?.value?.toDisplayString() ?: "—"
