/*
 * Draws a top app bar that summarises a brokerage account: badges for platform and account type, a
 * formatted balance, a balance-type label and a caller-supplied menu. The account type also picks
 * the default label (Balance or Equity), and the caller can override it. A ConstraintLayout holds
 * the badges above the balance. A weighted spacer pushes the menu to the trailing edge. The whole
 * bar becomes clickable only when a click handler is passed.
 */
package com.fenvetro.aurora.mobile.android.presentation.views

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import com.fenvetro.aurora.mobile.android.repos.account.model.CashType
import com.fenvetro.aurora.mobile.android.repos.account.model.PlatformType
import com.fenvetro.dxmarket.client.data.transport.base.ClientDecimal

import app.core.AppColors
import common.DecimalConverter
import common.DecimalFormatting
import app.core.StringRes

/**
 * A toolbar that contains information about a brokerage account: platform type (demo/live),
 * account type (cash/margin), and balance.
 */
@Composable
fun AccountInfoToolbar(
    platform: PlatformType,
    accountType: CashType,
    balance: ClientDecimal,
    balanceCurrencyCode: String,
    balanceType: BalanceType = when (accountType) {
        // UNKNOWN is grouped with CASH, so an account of unknown type still gets the plain balance
        // label rather than equity.
        CashType.UNKNOWN,
        CashType.CASH -> BalanceType.BALANCE
        CashType.MARGIN -> BalanceType.EQUITY
    },
    elevation: Dp = AppBarDefaults.TopAppBarElevation,
    contentPadding: PaddingValues = AppBarDefaults.ContentPadding,
    backgroundColor: Color = colorResource(id = AppColors.toolbarBackground),
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    menuContent: @Composable () -> Unit = {},
) {
    // With a null handler the modifier is left untouched, so the bar gets no click handling or
    // ripple at all.
    val modifierWithClick = onClick?.let { modifier.clickable(onClick = it) } ?: modifier

    TopAppBar(
        modifier = modifierWithClick,
        backgroundColor = backgroundColor,
        elevation = elevation,
        contentPadding = contentPadding
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // fillMaxHeight lets the badges sit in the space above the balance and the balance sit
            // at the bar's bottom edge.
            ConstraintLayout(modifier = Modifier.fillMaxHeight()) {
                // There are four references, one per positioned child; a badge that is skipped
                // below leaves its reference unused.
                val (
                    platformBadge, cashTypeBadge, balanceValue, balanceTypeLabel,
                ) = createRefs()

                // No platform badge is drawn for an unknown platform.
                if (platform != PlatformType.UNKNOWN) {
                    BadgeAt(
                        text = stringResource(
                            when (platform) {
                                // The surrounding check already excludes UNKNOWN, so this branch
                                // exists only because Kotlin requires the when expression to cover
                                // every enum entry.
                                PlatformType.UNKNOWN -> StringRes.unknownLabel
                                PlatformType.DEMO -> StringRes.demoLabel
                                PlatformType.LIVE -> StringRes.liveLabel
                            }
                        ),
                        modifier = Modifier.constrainAs(platformBadge) {
                            start.linkTo(parent.start)
                            top.linkTo(parent.top)
                            // Linking the top to the parent's top and the bottom to the balance's
                            // top centres the badge vertically in the band above the balance.
                            bottom.linkTo(balanceValue.top)
                        },
                        backgroundColor = colorResource(
                            when (platform) {
                                // This branch cannot run under the enclosing check; it only keeps
                                // the when exhaustive.
                                PlatformType.UNKNOWN -> AppColors.liveBadgeBackground
                                // Only DEMO uses the primary badge background; LIVE uses the live
                                // colours.
                                PlatformType.DEMO -> AppColors.primaryBadgeBackground
                                PlatformType.LIVE -> AppColors.liveBadgeBackground
                            }
                        ),
                        contentColor = colorResource(
                            when (platform) {
                                PlatformType.UNKNOWN -> AppColors.liveBadgeContent
                                PlatformType.DEMO -> AppColors.demoBadgeContent
                                PlatformType.LIVE -> AppColors.liveBadgeContent
                            }
                        )
                    )
                }

                // An unknown account type hides its badge, matching the platform badge rule.
                if (accountType != CashType.UNKNOWN) {
                    BadgeAt(
                        text = stringResource(
                            when (accountType) {
                                // This branch cannot run under the enclosing check and only
                                // satisfies the exhaustive when.
                                CashType.UNKNOWN -> StringRes.unknownLabel
                                CashType.CASH -> StringRes.cashLabel
                                CashType.MARGIN -> StringRes.marginLabel
                            }
                        ),
                        modifier = Modifier.constrainAs(cashTypeBadge) {
                            // The 6 dp margin places this badge just after the platform badge on
                            // the same row.
                            start.linkTo(platformBadge.end, margin = 6.dp)
                            top.linkTo(parent.top)
                            bottom.linkTo(balanceValue.top)
                        },
                        backgroundColor = colorResource(AppColors.primaryBadgeBackground),
                        contentColor = colorResource(AppColors.accountTypeBadgeContent)
                    )
                }

                // The transport decimal is converted first and then formatted into the displayed
                // text.
                val balanceString = DecimalFormatting.format(DecimalConverter.convert(balance))
                Text(
                    text = balanceString,
                    modifier = Modifier
                        .constrainAs(balanceValue) {
                            bottom.linkTo(parent.bottom)
                            start.linkTo(parent.start)
                            // wrapContent sizes the value to its text, so the label that is
                            // chained to its end moves as the number grows.
                            width = Dimension.wrapContent
                        },
                    style = MaterialTheme.typography.h6,
                    color = colorResource(AppColors.balanceText)
                )

                // The currency code is passed as a format argument and is substituted into the
                // chosen label string.
                val balanceTypeString = stringResource(
                    id = when (balanceType) {
                        BalanceType.BALANCE -> StringRes.balanceLabel
                        BalanceType.EQUITY -> StringRes.equityLabel
                    },
                    balanceCurrencyCode
                )
                Text(
                    text = balanceTypeString,
                    modifier = Modifier
                        .constrainAs(balanceTypeLabel) {
                            // Baseline alignment makes the small overline label share the text
                            // baseline of the larger h6 balance, not its top or centre.
                            baseline.linkTo(balanceValue.baseline)
                            start.linkTo(balanceValue.end, margin = 4.dp)
                        },
                    style = MaterialTheme.typography.overline,
                    color = colorResource(AppColors.balanceTypeText),
                    fontWeight = FontWeight.Medium,
                    letterSpacing = 0.4.sp
                )
            }
            // fill = true makes the spacer take all width left in the row, so the menu ends up at
            // the trailing edge.
            Spacer(Modifier.weight(1f, true))
            // Centring keeps the menu content vertically aligned with the account details whatever
            // its size.
            Box(contentAlignment = Alignment.Center) {
                menuContent()
            }
        }
    }
}
