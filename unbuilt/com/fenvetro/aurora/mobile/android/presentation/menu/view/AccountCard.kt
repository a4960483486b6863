/*
 * Draws a clickable account summary card in Compose, or nothing at all when the account is hidden.
 * A Material card holds an outer ConstraintLayout painted with a diagonal gradient taken from
 * AppColors resources. Inside it, a padded inner layout stacks a header over a body, and the body
 * is picked by the account's cash type. A tap on the card calls onClick, but only the cash body is
 * handed onBalanceDetailsClick. Semantics content descriptions tag the card, the header and each
 * body kind.
 */
package com.fenvetro.aurora.mobile.android.presentation.menu.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalElevationOverlay
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.fenvetro.aurora.mobile.android.repos.account.model.AccountData
import com.fenvetro.aurora.mobile.android.repos.account.model.CashType
import com.fenvetro.aurora.mobile.android.repos.account.model.PlatformType
import app.core.AppColors

/**
 * View to display info about an account
 */
@OptIn(ExperimentalMaterialApi::class)
@Suppress("ComposableLambdaParameterNaming")
@Composable
fun AccountCard(
    data: AccountData,
    modifier: Modifier = Modifier,
    isSelected: Boolean,
    elevation: Dp = 9.dp,
    onClick: () -> Unit = { },
    onBalanceDetailsClick: () -> Unit = { },
) {
    // The early return emits no UI, so for hidden accounts the caller's modifier, elevation and
    // click handler have no effect.
    if (data.isHidden) {
        return
    }

    // Clearing LocalElevationOverlay stops Material from tinting the card surface by its elevation
    // in a dark theme, so the gradient colors show as the resources define them.
    CompositionLocalProvider(LocalElevationOverlay provides null) {
        Card(
            modifier = modifier.fillMaxWidth(),
            shape = RoundedCornerShape(8.dp),
            elevation = elevation,
            onClick = onClick
        ) {
            // Demo accounts get a two-stop gradient; every other platform type falls to the else
            // branch.
            val gradientValues = when {
                data.platformType == PlatformType.DEMO -> {
                    listOf(
                        colorResource(id = AppColors.demoStart),
                        colorResource(id = AppColors.demoEnd)
                    )
                }

                else -> {
                    // The start color is listed twice, so with evenly spaced stops at 0, 0.5 and 1
                    // the first half of the gradient is flat start color and only the second half
                    // blends into the end color.
                    listOf(
                        colorResource(id = AppColors.accountGradientStart),
                        colorResource(id = AppColors.accountGradientStart),
                        colorResource(id = AppColors.accountGradientEnd)
                    )
                }
            }
            // In linearGradient, Offset.Infinite resolves to the bottom-right corner of the drawn
            // area, so the first color sits bottom-right and the last color top-left.
            ConstraintLayout(
                Modifier.background(
                    brush = Brush.linearGradient(
                        colors = gradientValues,
                        start = Offset.Infinite,
                        end = Offset.Zero
                    )
                )
            ) {
                val (_, card) = createRefs()
                ConstraintLayout(
                    modifier = Modifier
                        .padding(
                            horizontal = 16.dp,
                            vertical = 12.dp
                        )
                        .constrainAs(card) {
                            // Centering a wrap-content child inside the outer layout puts the
                            // padded content in the middle of the card's gradient background.
                            centerTo(parent)
                            height = Dimension.wrapContent
                            width = Dimension.wrapContent
                        }
                        .semantics { contentDescription = "account_card" }
                ) {
                    // The header is pinned to the top, and the body hangs from the header's bottom
                    // with a 16dp gap.
                    val (header, body) = createRefs()
                    AccountCardHeader(
                        platformType = data.platformType,
                        cashType = data.cashType,
                        displayCurrency = data.displayCurrency,
                        accountCurrency = data.accountCurrency,
                        accountCode = data.keyCode,
                        isSelectedAccount = isSelected,
                        modifier = Modifier
                            .constrainAs(header) {
                                top.linkTo(parent.top)
                                // matchParent makes the header span the inner layout's width,
                                // which is set by its widest child.
                                width = Dimension.matchParent
                            }
                            .semantics { contentDescription = "account_card_header" }
                    )
                    // The body depends on cash type, and every CashType value is handled, so the
                    // when needs no else.
                    when (data.cashType) {
                        CashType.CASH -> {
                            cashAccountCardBody(
                                metrics = data.metrics,
                                modifier = Modifier
                                    .constrainAs(body) {
                                        top.linkTo(
                                            anchor = header.bottom,
                                            margin = 16.dp
                                        )
                                        width = Dimension.matchParent
                                    }
                                    .semantics { contentDescription = "cash_account_card_body" },
                                onBalanceDetailsClick = onBalanceDetailsClick
                            )
                        }

                        // Unlike the cash body, the margin body sets no width constraint and gets
                        // no balance-details callback.
                        CashType.MARGIN -> {
                            MarginAccountCardBody(
                                metrics = data.metrics,
                                modifier = Modifier
                                    .constrainAs(body) {
                                        top.linkTo(
                                            anchor = header.bottom,
                                            margin = 16.dp
                                        )
                                    }
                                    .semantics { contentDescription = "margin_account_card_body" },
                            )
                        }

                        // For UNKNOWN no body is drawn, so the card shows only the header.
                        CashType.UNKNOWN -> { }
                    }
                }
            }
        }
    }
}
