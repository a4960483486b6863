/*
 * Draws the header of an account card in Compose. A top row holds platform, cash-type and optional
 * net-based badges, a currency badge sits at the top end, and the account code goes below, with a
 * pulsing mark when the account is selected. All pieces share one ConstraintLayout. A bottom
 * barrier across the badges keeps the code text below whichever badge is tallest. The currency
 * badge changes colors when the display currency differs from the account currency.
 */
package com.fenvetro.aurora.mobile.android.presentation.accounts.view

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.datasource.LoremIpsum
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import com.fenvetro.aurora.mobile.android.repos.account.model.CashType
import com.fenvetro.aurora.mobile.android.repos.account.model.CurrencyData
import com.fenvetro.aurora.mobile.android.repos.account.model.PlatformType

import com.fenvetro.aurora.mobile.android.presentation.views.PlatformTypeBadge
import com.fenvetro.aurora.mobile.android.presentation.views.bages.AccountTypeBadge
import com.fenvetro.aurora.mobile.android.presentation.views.bages.Badge
import app.core.ColorRes
import app.core.NetBasedAccountBadge

/**
 * Sample headers for previews: two built by position, followed by the shared DEFAULT.
 */
internal val accountCardHeaderPreviewData = listOf(
    AccountCardHeaderData(
        PlatformType.DEMO,
        CashType.CASH,
        CurrencyData("EUR", LoremIpsum(10).values.first(), 2, "#.00"),
        CurrencyData("RUB", "Russian Ruble", 2, "#.00"),
        "RUB",
        true,
        false
    ),
    AccountCardHeaderData(
        PlatformType.LIVE,
        CashType.MARGIN,
        CurrencyData("EUR", LoremIpsum(10).values.first(), 2, "#.00"),
        CurrencyData("RUB", "Russian Ruble", 2, "#.00"),
        "RUB",
        true,
        true
    ),
    AccountCardHeaderData.DEFAULT
)

/**
 * Lays out every child through constraints, not a Row or Column, so the code text and selected
 * mark can anchor to the badge barrier and to each other.
 */
@Composable
internal fun AccountCardHeader(
    platformType: PlatformType,
    cashType: CashType,
    displayCurrency: CurrencyData,
    accountCurrency: CurrencyData,
    accountCode: String,
    isSelectedAccount: Boolean,
    showNetBadge: Boolean,
    modifier: Modifier = Modifier
) = ConstraintLayout(modifier = modifier) {
    val (platformTypeIcon, cashTypeIcon, netBadge, badge, code, selectedAccountMark) = createRefs()
    // The barrier follows the bottom edge of the lowest of these four badges, so the account code
    // stays under the tallest one.
    val barrier = createBottomBarrier(
        platformTypeIcon, badge, cashTypeIcon, netBadge
    )

    // Top is linked to the parent and bottom to the barrier, so a shorter badge is centered
    // vertically against the tallest one in the row.
    PlatformTypeBadge(
        platformType = platformType,
        modifier = Modifier.constrainAs(platformTypeIcon) {
            start.linkTo(anchor = parent.start, margin = 8.dp)
            top.linkTo(anchor = parent.top)
            bottom.linkTo(anchor = barrier)
        }.semantics { }
    )
    AccountTypeBadge(
        cashType = cashType,
        modifier = Modifier.constrainAs(cashTypeIcon) {
            // The badges chain left to right: platform 8dp from the start, cash type 7dp after it,
            // then the net badge 8dp after cash type.
            start.linkTo(anchor = platformTypeIcon.end, margin = 7.dp)
            top.linkTo(anchor = parent.top)
            bottom.linkTo(anchor = barrier)
        }.semantics { }
    )
    if (showNetBadge) {
        NetBasedAccountBadge(
            modifier = Modifier.constrainAs(netBadge) {
                start.linkTo(anchor = cashTypeIcon.end, margin = 8.dp)
                top.linkTo(anchor = parent.top)
                bottom.linkTo(anchor = barrier)
            }.semantics { }
        )
    }
    // Both branches call colorResource, so this must run during composition. For example, display
    // "EUR" with account "RUB" takes the other-currency colors, while "RUB" with "RUB" takes the
    // account-currency colors.
    val (badgeBackgroundColor, badgeContentColor) = if (
        displayCurrency.currencyCode != accountCurrency.currencyCode
    ) {
        colorResource(ColorRes.badgeOtherCurrencyBackground) to colorResource(ColorRes.badgeOtherCurrencyText)
    } else {
        colorResource(ColorRes.badgeAccountCurrencyBackground) to colorResource(ColorRes.badgeAccountCurrencyText)
    }
    // An empty currency code skips the badge entirely; the color pair above is still computed but
    // goes unused.
    if (displayCurrency.currencyCode.isNotEmpty()) {
        Badge(
            modifier = Modifier.constrainAs(badge) {
                top.linkTo(anchor = parent.top, margin = 10.dp)
                end.linkTo(anchor = parent.end, margin = 14.dp)
            }.semantics { },
            text = displayCurrency.currencyCode,
            backgroundColor = badgeBackgroundColor,
            textColor = badgeContentColor
        )
    }
    Text(
        text = accountCode,
        style = MaterialTheme.typography.h5,
        fontWeight = FontWeight.Medium,
        color = colorResource(ColorRes.accountCodeText),
        modifier = Modifier.constrainAs(code) {
            // Bias 0 pins the text to the start edge within the span from parent start to parent
            // end.
            linkTo(
                start = parent.start,
                end = parent.end,
                bias = 0f
            )
            // The 8dp margin under the barrier gives a fixed gap below the badge row, whatever the
            // badge heights are.
            top.linkTo(anchor = barrier, margin = 8.dp)
            width = Dimension.fillToConstraints
        }.semantics { }
    )
    // The mark links top and bottom to the code text, so it is centered vertically on the code's
    // line.
    if (isSelectedAccount) {
        SelectedAccountMark(
            modifier = Modifier.constrainAs(selectedAccountMark) {
                start.linkTo(anchor = code.end, margin = 4.dp)
                end.linkTo(anchor = parent.end, margin = 14.dp)
                top.linkTo(anchor = code.top)
                bottom.linkTo(anchor = code.bottom)
                width = Dimension.preferredWrapContent
            }.semantics { }
        )
    }
}

// Pulsing dot: a small inner circle centered on a larger outer circle.
@Composable
private fun SelectedAccountMark(
    modifier: Modifier = Modifier,
    innerColor: Color = colorResource(ColorRes.selectedMarkInner),
    outerColor: Color = colorResource(ColorRes.selectedMarkOuter)
) {
    // Alpha goes from 0.5 to 1 over 700ms and then reverses, so one full pulse, dim to bright to
    // dim, takes 1400ms and repeats while the mark is composed.
    val alpha by rememberInfiniteTransition().animateFloat(
        initialValue = 0.5f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 700),
            repeatMode = RepeatMode.Reverse
        )
    )
    // Alpha is applied to the whole layout, so both circles fade together as one.
    ConstraintLayout(modifier = modifier.alpha(alpha)) {
        val (outer, inner) = createRefs()
        Box(
            modifier = Modifier
                .size(12.dp)
                .clip(CircleShape)
                .background(outerColor)
                .constrainAs(outer) {
                    // The 12dp outer circle and the 6dp inner circle share a center, which leaves
                    // a 3dp ring of the outer color around the inner dot.
                    centerTo(parent)
                }
        )
        // Declared after the outer circle, so it is drawn on top of it.
        Box(
            modifier = Modifier
                .size(6.dp)
                .clip(CircleShape)
                .background(innerColor)
                .constrainAs(inner) {
                    centerTo(parent)
                }
        )
    }
}
