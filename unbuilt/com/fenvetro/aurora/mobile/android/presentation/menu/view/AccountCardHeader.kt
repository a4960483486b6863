/*
 * Renders the header of an account card: badges for platform type, cash or margin and currency sit
 * above the account code, and a pulsing dot follows the code when the account is selected. Each
 * badge's text and colors come from the enum and currency inputs. A badge whose text is empty is
 * not composed at all. A bottom barrier across the three badge refs puts the code text under the
 * tallest badge shown. SelectedAccountMark draws the dot as two concentric circles with an
 * endlessly animated alpha.
 */
package com.fenvetro.aurora.mobile.android.presentation.menu.view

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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.datasource.LoremIpsum
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.fenvetro.aurora.mobile.android.presentation.views.Badge
import com.fenvetro.aurora.mobile.android.repos.account.model.CashType
import com.fenvetro.aurora.mobile.android.repos.account.model.CurrencyData
import com.fenvetro.aurora.mobile.android.repos.account.model.PlatformType
import kotlin.sequences.first
import app.core.AppColors
import app.core.StringRes

@Composable
@Suppress("LongMethod")
fun AccountCardHeader(
    platformType: PlatformType,
    cashType: CashType,
    displayCurrency: CurrencyData,
    accountCurrency: CurrencyData,
    accountCode: String,
    isSelectedAccount: Boolean,
    modifier: Modifier = Modifier
) {
    ConstraintLayout(modifier) {
        // All five refs are created up front, even for badges that may be skipped below.
        val (typeBadge, cashBadge, currencyBadge, code, selectedAccountMark) = createRefs()
        // The barrier follows the lowest bottom edge among the three badges, and the code text
        // hangs 8.dp below it.
        val barrier = createBottomBarrier(typeBadge, currencyBadge, cashBadge)

        // The type badge's text and both colors are picked together. For example, DEMO gives the
        // demoAccount string on badgeBackground with demoBadgeText. UNKNOWN gives empty text, so
        // the check below skips the badge and its colors go unused.
        val (typeBadgeText, typeBadgeBackgroundColor, typeBadgeTextColor) = when (platformType) {
            PlatformType.LIVE -> Triple(
                stringResource(StringRes.liveAccount),
                colorResource(AppColors.liveBadgeBackground),
                colorResource(AppColors.liveBadgeText)
            )
            PlatformType.DEMO -> Triple(
                stringResource(StringRes.demoAccount),
                colorResource(AppColors.badgeBackground),
                colorResource(AppColors.demoBadgeText)
            )
            PlatformType.UNKNOWN -> Triple(
                "",
                colorResource(AppColors.badgeBackground),
                colorResource(AppColors.liveBadgeText)
            )
        }

        if (typeBadgeText.isNotEmpty()) {
            Badge(
                text = typeBadgeText,
                modifier = Modifier
                    .constrainAs(typeBadge) {
                        top.linkTo(parent.top)
                        bottom.linkTo(barrier)
                        start.linkTo(parent.start)
                    }
                    .semantics { this@semantics.contentDescription = "account_type_badge" },
                backgroundColor = typeBadgeBackgroundColor,
                textColor = typeBadgeTextColor
            )
        }

        // UNKNOWN maps to an empty label, so no cash or margin badge is composed for it.
        val cashTypeText = when (cashType) {
            CashType.CASH -> stringResource(StringRes.cashLabel)
            CashType.MARGIN -> stringResource(StringRes.marginLabel)
            CashType.UNKNOWN -> ""
        }
        if (cashTypeText.isNotEmpty()) {
            Badge(
                text = cashTypeText,
                modifier = Modifier
                    .constrainAs(cashBadge) {
                        top.linkTo(parent.top)
                        bottom.linkTo(barrier)
                        // The cash badge is placed relative to the type badge's end with a 6.dp
                        // gap, not relative to the parent.
                        start.linkTo(typeBadge.end, 6.dp)
                    }
                    .semantics { this@semantics.contentDescription = "account_cash_margin_badge" },
                backgroundColor = colorResource(AppColors.badgeBackground),
                textColor = colorResource(AppColors.badgeText)
            )
        }

        val currencyCode = displayCurrency.code
        // The currency badge is highlighted when the display currency differs from the account currency
        val (textColor, backgroundColor) =
            if (currencyCode != accountCurrency.code)
                // In the preview data the display code EUR differs from the account code RUB, so
                // this pair is used. If both were RUB, the neutral colors would apply.
                colorResource(AppColors.badgeText) to colorResource(AppColors.badgeBackground)
            else
                colorResource(AppColors.neutralBadgeText) to colorResource(AppColors.neutralBadgeBackground)
        // The colors above are resolved even when the code is empty and no currency badge is
        // drawn.
        if (currencyCode.isNotEmpty()) {
            Badge(
                text = currencyCode,
                modifier = Modifier
                    .constrainAs(currencyBadge) {
                        top.linkTo(parent.top)
                        // The currency badge is pinned to the parent's end, on the side opposite
                        // the other two badges. It still feeds the barrier.
                        end.linkTo(parent.end)
                    }
                    .semantics { this@semantics.contentDescription = "account_currency" },
                backgroundColor = backgroundColor,
                textColor = textColor
            )
        }

        Text(
            modifier = Modifier
                .constrainAs(code) {
                    // Linking to the barrier keeps the code below every badge, whatever mix of
                    // badges is shown.
                    top.linkTo(barrier, 8.dp)
                    start.linkTo(parent.start)
                    width = Dimension.wrapContent
                }
                .semantics { this@semantics.contentDescription = "account_code" },
            style = MaterialTheme.typography.h5,
            fontWeight = FontWeight.Medium,
            text = accountCode,
            color = colorResource(AppColors.accountCodeText)
        )
        if (isSelectedAccount) {
            SelectedAccountMark(
                modifier = Modifier
                    .constrainAs(selectedAccountMark) {
                        // The mark starts 8.dp after the code text. Its top is offset 6.dp from
                        // the code's top, while its bottom links to the code's bottom, which sets
                        // its vertical position against the text.
                        start.linkTo(code.end, 8.dp)
                        top.linkTo(code.top, 6.dp)
                        bottom.linkTo(code.bottom)
                    }
                    .semantics { this@semantics.contentDescription = "selected_account_mark" }
            )
        }
    }
}

@Composable
fun SelectedAccountMark(
    modifier: Modifier = Modifier,
    innerColor: Color = colorResource(AppColors.selectedMarkInner),
    outerColor: Color = colorResource(AppColors.selectedMarkOuter)
) {
    // Alpha swings from 0.5 to 1 over 700 ms and then reverses, so one full pulse takes 1400 ms
    // and repeats for as long as the mark is composed.
    val alphaAnim by rememberInfiniteTransition()
        .animateFloat(
            initialValue = 0.5f,
            targetValue = 1f,
            animationSpec = infiniteRepeatable(tween(700), RepeatMode.Reverse)
        )

    // The alpha is applied to the whole layout, so both circles fade in step.
    ConstraintLayout(modifier = modifier.alpha(alphaAnim)) {
        val (outerCircle, innerCircle) = createRefs()

        Box(
            modifier = Modifier
                .size(12.dp)
                .clip(CircleShape)
                .background(outerColor)
                .constrainAs(outerCircle) {
                    centerTo(parent)
                }
        )

        // The 6.dp inner circle is declared after the 12.dp outer one, so it draws on top and
        // leaves a (12 - 6) / 2 = 3.dp ring of the outer color.
        Box(
            modifier = Modifier
                .size(6.dp)
                .clip(CircleShape)
                .background(innerColor)
                .constrainAs(innerCircle) {
                    centerTo(parent)
                }
        )
    }
}

/**
 * The first entry fills every field: DEMO, CASH, a EUR display currency named with placeholder
 * words, a RUB account currency, code "RUB" and selected. This shows all badges, the highlighted
 * currency colors and the mark. The second entry is AccountCardHeaderData.empty.
 */
val previewAccounts: List<AccountCardHeaderData> = listOf(
    AccountCardHeaderData(
        PlatformType.DEMO,
        CashType.CASH,
        CurrencyData("EUR", LoremIpsum(10).values.first(), 2, "#.00"),
        CurrencyData("RUB", "Russian Ruble", 2, "#.00"),
        "RUB",
        true
    ),
    AccountCardHeaderData.empty
)
