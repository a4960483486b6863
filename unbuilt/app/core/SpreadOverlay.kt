/*
 * Draws a small rounded label showing a formatted spread value, or a placeholder string when the
 * value is null. Its corner shape, alignment and padding depend on whether the buy/sell widget is
 * laid out vertically.
 */
package app.core

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenvetro.aurora.mobile.android.presentation.buy_sell_widget.BuySellButtonsWidgetLayout

@Composable
fun SpreadOverlay(
    decimalValue: DecimalValue?,
    layout: BuySellButtonsWidgetLayout,
    modifier: Modifier = Modifier,
) {
    // Any layout other than Vertical is treated as horizontal.
    val isVertical = layout == BuySellButtonsWidgetLayout.Vertical

    // A vertical label rounds its start-side corners. A horizontal label rounds its top corners.
    val spreadContainerShape = if (isVertical) {
        RoundedCornerShape(
            topStart = 2.dp,
            topEnd = 0.dp,
            bottomEnd = 0.dp,
            bottomStart = 2.dp
        )
    } else {
        RoundedCornerShape(
            topStart = 2.dp,
            topEnd = 2.dp,
            bottomEnd = 0.dp,
            bottomStart = 0.dp
        )
    }

    // Vertical places the label at the centre of the end edge. Horizontal places it at the bottom
    // centre.
    val alignment = if (isVertical) {
        Alignment.CenterEnd
    } else {
        Alignment.BottomCenter
    }
    Box(
        modifier = modifier,
        contentAlignment = alignment
    ) {
        Box(
            modifier = Modifier
                .padding(
                    start = if (isVertical) 8.dp else 0.dp,
                    top = 0.dp,
                    end = 0.dp,
                    bottom = 0.dp
                )
                .clip(spreadContainerShape)
                .background(AppTheme.colors.card.background),
            contentAlignment = Alignment.TopStart
        ) {
            // A null value shows the placeholder resource instead of formatted text.
            AppText(
                text = decimalValue
                    ?.let { PositionTextFormatter.format(it) }
                    ?: stringResource(StringResources.spreadPlaceholder),
                modifier = Modifier
                    .padding(
                        start = 4.dp,
                        top = 2.dp,
                        end = 4.dp,
                        bottom = 0.dp
                    ),
                color = AppTheme.colors.text.primary,
                style = AppTheme.typography.caption
            )
        }
    }
}
