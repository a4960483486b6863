/*
 * Lays out one trade history entry as a card with three bands. The top band holds the fill price
 * and the position effect side by side, the middle band holds the commissions block across the
 * full width, and the bottom band holds the creation date and the labelled trade code side by
 * side. A ConstraintLayout places each child by linking it to the parent, to a vertical guideline
 * at half the width, and to the commissions block, so the bands stack through those links. When
 * the item has no commissions, that block is marked Gone, and the bottom band then relies on gone
 * margins to keep its spacing.
 */
package com.fenvetro.aurora.mobile.android.presentation.history.view.trades

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.Visibility
import app.core.AppColors
import app.core.PositionEffect
import app.core.StringRes
import app.core.StringResources
import com.fenvetro.aurora.mobile.android.presentation.history.view.common.DateTime
import com.fenvetro.aurora.mobile.android.presentation.history.view.common.Price
import com.fenvetro.aurora.mobile.android.presentation.history.view.common.Priority
import com.fenvetro.aurora.mobile.android.repos.history.model.PositionEffectData
import com.fenvetro.aurora.mobile.android.repos.history.model.TradeHistoryData

@Composable
internal fun TradesCardBody(
    item: TradeHistoryData,
    modifier: Modifier = Modifier,
) {
    // The fixed 8dp padding and full width come first, so any modifier the caller passes is
    // applied after them, inside the padded area.
    ConstraintLayout(
        modifier = Modifier
            .padding(8.dp)
            .fillMaxWidth()
            .then(modifier)
    ) {

        // One reference per child; the position effect reference is attached only when that child
        // is drawn.
        val (positionEffect, textTradeAmount, commissions, textDateTime, textTradeCode) = createRefs()
        // Splits the card into two equal columns
        val guidelineCenter = createGuidelineFromStart(0.5f)

        // Each side of the guideline is offset by this amount, giving 8dp between the left and
        // right cells.
        val contentSpacing = 4.dp
        // Vertical gap above and below the commissions block.
        val secondRowSpacing = 8.dp

        Price(
            priceValue = item.fillPrice,
            fallbackString = stringResource(StringRes.noValue),
            title = stringResource(StringResources.tradeAmountPrefix),
            modifier = Modifier.constrainAs(textTradeAmount) {
                start.linkTo(parent.start)
                // Ending at the guideline keeps the price in the left half even when no position
                // effect is shown beside it.
                end.linkTo(guidelineCenter, margin = contentSpacing)
                top.linkTo(parent.top)
                bottom.linkTo(commissions.top, margin = secondRowSpacing)
                width = Dimension.fillToConstraints
            }
        )
        // Nothing is composed for UNDEFINED, which leaves the right half of the top band empty.
        if (item.positionEffect != PositionEffectData.UNDEFINED) {
            PositionEffect(
                positionEffect = item.positionEffect,
                modifier = Modifier
                    .constrainAs(positionEffect) {
                        start.linkTo(guidelineCenter, margin = contentSpacing)
                        end.linkTo(parent.end)
                        top.linkTo(parent.top)
                        bottom.linkTo(commissions.top, margin = secondRowSpacing)
                        width = Dimension.fillToConstraints
                    })
        }

        Commissions(
            data = item,
            modifier = Modifier.constrainAs(commissions) {
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                // Hangs below the price cell only, so the height of the position effect cell on
                // the right does not set this position.
                top.linkTo(textTradeAmount.bottom)
                bottom.linkTo(textDateTime.top)
                width = Dimension.fillToConstraints
                // With an empty commissions list the block is Gone, so it takes no space and the
                // bottom band moves up toward the top band.
                visibility = if (item.commissions.isNotEmpty()) Visibility.Visible else Visibility.Gone
            })

        DateTime(
            date = item.dateTimeCreated,
            priority = Priority.DATE_TIME,
            modifier = Modifier.constrainAs(textDateTime) {
                start.linkTo(parent.start)
                end.linkTo(guidelineCenter, margin = contentSpacing)
                // The goneMargin keeps the 8dp gap when commissions is Gone, so the spacing
                // between the top and bottom bands stays the same either way.
                top.linkTo(commissions.bottom, margin = secondRowSpacing, goneMargin = secondRowSpacing)
                bottom.linkTo(parent.bottom)
                width = Dimension.fillToConstraints
            })

        Row(
            modifier = Modifier.constrainAs(textTradeCode) {
                start.linkTo(guidelineCenter, margin = contentSpacing)
                end.linkTo(parent.end)
                top.linkTo(commissions.bottom, margin = secondRowSpacing, goneMargin = secondRowSpacing)
                bottom.linkTo(parent.bottom)
                width = Dimension.fillToConstraints
            },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The label uses the secondary label color and a 2dp gap before the code value, which
            // uses the theme's onSurface color and a heavier weight.
            Text(
                modifier = Modifier.padding(end = 2.dp),
                text = stringResource(StringResources.tradeCodeLabel),
                color = colorResource(AppColors.labelText),
                fontSize = 12.sp,
                fontWeight = FontWeight.W400
            )
            Text(
                text = item.tradeCode,
                color = MaterialTheme.colors.onSurface,
                fontSize = 12.sp,
                fontWeight = FontWeight.W500
            )
        }
    }
}
