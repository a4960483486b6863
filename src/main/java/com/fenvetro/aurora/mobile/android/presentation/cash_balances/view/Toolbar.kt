/*
 * Draws a flat top app bar for the cash balances screen, showing the account code as a title with
 * a back button and two badges. Toolbar supplies the bar's background colour and zero elevation,
 * then hands its arguments to the private Content, which positions every child with
 * ConstraintLayout. The back press is not handled here: onBackPress is passed straight to the
 * button's click handler. The account type badge is always given CASH, so only the platform badge
 * and the title change with the inputs.
 */
package com.fenvetro.aurora.mobile.android.presentation.cash_balances.view

import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import com.fenvetro.aurora.mobile.android.repos.account.model.CashType
import com.fenvetro.aurora.mobile.android.repos.account.model.PlatformType

import app.core.ColorRes
import com.fenvetro.aurora.mobile.android.presentation.views.PlatformTypeBadge
import com.fenvetro.aurora.mobile.android.presentation.views.bages.AccountTypeBadge

/**
 * The caller's modifier is applied to the TopAppBar only; the inner layout uses its own modifiers.
 */
@Composable
fun Toolbar(
    platformType: PlatformType,
    accountCode: String,
    modifier: Modifier = Modifier,
    onBackPress: () -> Unit,
) {
    // Elevation 0.dp leaves the bar without a shadow, so it meets the content below with no
    // visible edge.
    TopAppBar(
        modifier = modifier,
        backgroundColor = colorResource(id = ColorRes.toolbarBackground),
        elevation = 0.dp,
    ) {
        Content(
            platformType = platformType,
            accountCode = accountCode,
            onBackPress = onBackPress,
        )
    }
}

@Composable
private fun Content(
    platformType: PlatformType,
    accountCode: String,
    onBackPress: () -> Unit,
) {
    ConstraintLayout {
        // Refs are created up front so a child can anchor to one declared later, as the back
        // button and platform badge do with title.
        val (
            backButton,
            platformIcon,
            cashIcon,
            title,
        ) = createRefs()
        // The button is pinned to the parent start and vertically to the title, with a 4.dp top
        // margin that shifts it slightly down relative to the text.
        IconButton(
            onClick = onBackPress,
            modifier = Modifier.constrainAs(
                ref = backButton,
                constrainBlock = {
                    start.linkTo(
                        anchor = parent.start,
                    )
                    top.linkTo(
                        anchor = title.top,
                        margin = 4.dp,
                    )
                    bottom.linkTo(
                        anchor = title.bottom,
                    )
                },
            ),
            content = ComposableSingletonsToolbarKt.arrowBackLambda,
        )
        // The badge's bottom meets the title's top, so it sits directly above the account code,
        // left-aligned with it.
        PlatformTypeBadge(
            modifier = Modifier.constrainAs(
                ref = platformIcon,
                constrainBlock = {
                    bottom.linkTo(
                        anchor = title.top,
                    )
                    start.linkTo(
                        anchor = title.start,
                    )
                },
            ),
            platformType = platformType,
        )
        // Top and bottom both link to the platform badge, which centres this badge vertically on
        // it, 6.dp to its right.
        AccountTypeBadge(
            modifier = Modifier.constrainAs(
                ref = cashIcon,
                constrainBlock = {
                    start.linkTo(
                        anchor = platformIcon.end,
                        margin = 6.dp,
                    )
                    top.linkTo(
                        anchor = platformIcon.top,
                    )
                    bottom.linkTo(
                        anchor = platformIcon.bottom,
                    )
                },
            ),
            cashType = CashType.CASH,
        )
        // The title is the layout's base: it rests on the parent bottom just after the back
        // button, and both badges stack on it.
        Text(
            modifier = Modifier.constrainAs(
                ref = title,
                constrainBlock = {
                    bottom.linkTo(
                        anchor = parent.bottom,
                    )
                    start.linkTo(
                        anchor = backButton.end,
                    )
                    width = Dimension.wrapContent
                },
            ),
            text = accountCode,
            style = MaterialTheme.typography.h5,
            color = colorResource(id = ColorRes.toolbarText),
            fontWeight = FontWeight.Medium,
        )
    }
}
