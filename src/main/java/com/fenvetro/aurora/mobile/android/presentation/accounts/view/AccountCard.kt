/*
 * Renders one account as a clickable, rounded Material card, or renders nothing when the account
 * data is empty. A platform image is stretched across the whole card behind a padded inner layout,
 * which stacks a header above a body. The account's cash type decides which body is drawn. The
 * caller passes in selection state, whether net-based badges may appear, and the click callbacks,
 * which go straight to the card and the cash body.
 */
package com.fenvetro.aurora.mobile.android.presentation.accounts.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalElevationOverlay
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import app.core.IconRes
import com.fenvetro.aurora.mobile.android.presentation.menu.view.MarginAccountCardBody
import com.fenvetro.aurora.mobile.android.repos.account.model.AccountData
import com.fenvetro.aurora.mobile.android.repos.account.model.CashType
import com.fenvetro.aurora.mobile.android.repos.account.model.PlatformType
import com.fenvetro.aurora.mobile.android.repos.account.model.PositionType

/**
 * The clickable Card overload used below needs an opt-in to ExperimentalMaterialApi.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun AccountCard(
    data: AccountData,
    isSelected: Boolean,
    showNetBased: Boolean,
    modifier: Modifier = Modifier,
    elevation: Dp = 9.dp,
    onBalanceDetailsClick: () -> Unit = {},
    onClick: () -> Unit = {},
) {
    // When the data is empty, nothing is composed at all: no card, no image and no click target.
    if (!data.isEmpty) {
        // Providing null turns off Material's elevation overlay, which would otherwise tint
        // elevated surfaces in a dark theme. The card colour then stays the same whatever
        // elevation is passed (9 dp by default).
        CompositionLocalProvider(LocalElevationOverlay provides null) {
            Card(
                onClick = onClick,
                modifier = modifier.fillMaxWidth(),
                shape = RoundedCornerShape(8.dp),
                elevation = elevation
            ) {
                ConstraintLayout {
                    // Both children are centred in the same parent. The image is composed first,
                    // so it is drawn underneath the details.
                    val (image, details) = createRefs()
                    Image(
                        painter = painterResource(
                            if (data.platformType == PlatformType.DEMO) IconRes.demoPlatform
                            else IconRes.platform
                        ),
                        contentDescription = null,
                        contentScale = ContentScale.FillBounds,
                        modifier = Modifier.constrainAs(image) {
                            centerTo(parent)
                            // Filling the constraints while centred in the parent stretches the
                            // image to the card's bounds. With FillBounds it scales without
                            // keeping its aspect ratio, so the card's size comes from the details
                            // layout, not the image.
                            height = Dimension.fillToConstraints
                            width = Dimension.fillToConstraints
                        }
                    )

                    // This inner layout wraps its content, so the header, the body and the 12 dp
                    // and 16 dp padding decide how large the card is.
                    ConstraintLayout(
                        modifier = Modifier
                            .padding(
                                vertical = 12.dp,
                                horizontal = 16.dp
                            )
                            .constrainAs(details) {
                                centerTo(parent)
                                height = Dimension.wrapContent
                                width = Dimension.wrapContent
                            }
                            .semantics { contentDescription = "account_card" }
                    ) {
                        val (header, body) = createRefs()

                        // The net badge shows only when the caller allows it and the position type
                        // is NET_BASED. For example, showNetBased set to true with any other
                        // position type shows no badge.
                        AccountCardHeader(
                            platformType = data.platformType,
                            cashType = data.cashType,
                            displayCurrency = data.displayCurrency,
                            accountCurrency = data.accountCurrency,
                            accountCode = data.keyCode,
                            isSelectedAccount = isSelected,
                            showNetBadge = showNetBased && data.positionType == PositionType.NET_BASED,
                            modifier = Modifier
                                .constrainAs(header) {
                                    top.linkTo(parent.top)
                                    width = Dimension.matchParent
                                }
                                .semantics { contentDescription = "account_card_header" }
                        )

                        when (data.cashType) {
                            CashType.CASH -> CashAccountCardBody(
                                data = data.accountMetrics,
                                modifier = Modifier
                                    .constrainAs(body) {
                                        // The body starts 16 dp below the header's bottom edge.
                                        top.linkTo(header.bottom, 16.dp)
                                        width = Dimension.matchParent
                                    }
                                    .semantics { contentDescription = "cash_account_card_body" },
                                onCashBalancesClick = onBalanceDetailsClick
                            )
                            // The margin body gets no click callback, so onBalanceDetailsClick
                            // only reaches cash accounts. It also sets no width, so it keeps its
                            // own width instead of matching the parent.
                            CashType.MARGIN -> MarginAccountCardBody(
                                data = data.accountMetrics,
                                modifier = Modifier
                                    .constrainAs(body) { top.linkTo(header.bottom, 16.dp) }
                                    .semantics { contentDescription = "margin_account_card_body" }
                            )
                            // For an unknown cash type the body reference goes unused, and the
                            // card shows only the header over the image.
                            CashType.UNKNOWN -> {}
                        }
                    }
                }
            }
        }
    }
}
