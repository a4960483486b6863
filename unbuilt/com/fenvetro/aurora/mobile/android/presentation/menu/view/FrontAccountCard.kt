/*
 * Draws an account card with two plain colored cards stacked behind it, each peeking out below the
 * one in front like a deck. FrontAccountCard places all three with constraints tied to bottom
 * barriers. DeckCard draws each back card as a fixed-height rounded card filled with one color.
 * The elevation passed in goes to the rearmost card, and each card toward the front gets a smaller
 * share of it.
 */
package com.fenvetro.aurora.mobile.android.presentation.menu.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.LocalElevationOverlay
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.fenvetro.aurora.mobile.android.repos.account.model.AccountData
import app.core.AppColors

@Composable
fun FrontAccountCard(
    account: AccountData,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    onCashCardBalanceDetailsClick: (AccountData) -> Unit,
    elevation: Dp = 9.dp
) {
    // constraints
    ConstraintLayout(
        modifier = modifier
    ) {
        val (
            cCashCard,
            cBottomCard,
            cTopCard
        ) = createRefs()

        // Each barrier sits 8dp below its card's bottom, so the card linked to it shows an 8dp
        // strip below the card in front. The 16dp bottom margin on the account card leaves room
        // for both strips.
        val cCashCardBarrier = createBottomBarrier(cCashCard, margin = 8.dp)
        val cBottomCardBarrier = createBottomBarrier(cBottomCard, margin = 8.dp)

        val topCardColor = colorResource(id = AppColors.deckCardBack)
        val bottomCardColor = colorResource(id = AppColors.deckCardMiddle)

        // Composed first, so it is drawn behind the others. Its edges sit 16dp inside the middle
        // card's, which puts them 32dp inside the parent on each side.
        DeckCard(
            modifier = Modifier.constrainAs(cTopCard) {
                start.linkTo(cBottomCard.start, margin = 16.dp)
                end.linkTo(cBottomCard.end, margin = 16.dp)
                bottom.linkTo(cBottomCardBarrier)

                width = Dimension.fillToConstraints
            },
            elevation = elevation,
            color = topCardColor
        )

        DeckCard(
            modifier = Modifier.constrainAs(cBottomCard) {
                start.linkTo(parent.start, margin = 16.dp)
                end.linkTo(parent.end, margin = 16.dp)
                bottom.linkTo(cCashCardBarrier)

                width = Dimension.fillToConstraints
            },
            elevation = elevation * 0.7f,
            color = bottomCardColor
        )

        // Composed last, so it is drawn in front. It is centered horizontally and keeps its own
        // width rather than stretching between constraints.
        AccountCard(
            account = account,
            modifier = Modifier.constrainAs(cCashCard) {
                centerHorizontallyTo(parent)
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom, margin = 16.dp)
            },
            isExpanded = true,
            onCashCardBalanceDetailsClick = { onCashCardBalanceDetailsClick(account) },
            onClick = onClick,
            elevation = elevation * 0.4f
        )
    }
}

@Composable
private fun DeckCard(
    modifier: Modifier = Modifier,
    elevation: Dp = 9.dp,
    color: Color,
) {
    // Clearing the elevation overlay keeps a dark theme from tinting the card by its elevation, so
    // the box color shows as given.
    CompositionLocalProvider(LocalElevationOverlay provides null) {
        Card(
            modifier = modifier
                .fillMaxWidth()
                .height(50.dp),
            shape = RoundedCornerShape(8.dp),
            elevation = elevation
        ) {
            ConstraintLayout {
                val (top) = createRefs()

                // The box fills the card, covering the card's own surface color with the given
                // one.
                Box(
                    modifier = Modifier
                        .background(color)
                        .constrainAs(top) {
                            centerTo(parent)
                            height = Dimension.fillToConstraints
                            width = Dimension.fillToConstraints
                        }
                )
            }
        }
    }
}
