/*
 * Renders the open-orders summary block, a heading above a body that crossfades between a tappable
 * row showing the open-orders count and a watchlists button when that count is not above zero.
 * Both bodies are wrapped by OrdersSummaryDataBase, which supplies the shared heading and spacing.
 * The caller passes the state in, and every tap goes back out only as an OrdersSummaryIntent
 * through onIntent.
 */
package com.fenvetro.aurora.mobile.android.presentation.orders_summary.view

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.Crossfade
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.core.AppThemeTokens
import app.core.Buttons
import app.core.Bookmark24
import app.core.IconScope
import app.core.ListItem
import app.core.StringResources
import com.fenvetro.aurora.mobile.common.feature.orderssummary.OrdersSummaryContract.OpenOrdersCountState
import com.fenvetro.aurora.mobile.common.feature.orderssummary.OrdersSummaryContract.OrdersSummaryIntent
import kotlinx.coroutines.flow.filter

/**
 * Shared frame for both bodies: the secondary-colored open-orders heading sits above the caller's
 * content, 16dp apart and start-aligned.
 */
@Composable
private fun OrdersSummaryDataBase(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(StringResources.OPEN_ORDERS),
            color = AppThemeTokens.colors.text.secondary,
            style = AppThemeTokens.typography.body1
        )

        content()
    }
}

@Composable
fun OrdersSummaryData(
    data: OpenOrdersCountState,
    onIntent: (OrdersSummaryIntent) -> Unit,
    modifier: Modifier = Modifier
) {
    // The crossfade is keyed on whether the count is above zero, not on the count itself, so going
    // from 2 to 5 keeps the same branch and only crossing zero fades; inside the lambda, a true
    // value means the count is above zero.
    Crossfade(
        targetState = data.openOrdersCount > 0L,
        modifier = modifier
    ) { isEmptyState ->
        if (isEmptyState) {
            // Keeps showing the last non-empty state while the crossfade runs
            val notEmptyState by snapshotFlow { data }
                .filter { state -> state.openOrdersCount > 0L }
                .collectAsState(data)

            Column(Modifier) {
                // Because the filter drops states whose count is not above zero, notEmptyState
                // only moves to states with a positive count; for example, with states 3 then 0
                // the row keeps showing 3.
                NotEmptyData(notEmptyState, onIntent)
            }
        } else {
            // Reached when the count is zero or negative, since the crossfade condition is
            // strictly greater than 0L.
            EmptyData(onIntent)
        }
    }
}

@Composable
private fun EmptyData(onIntent: (OrdersSummaryIntent) -> Unit, modifier: Modifier = Modifier) {
    OrdersSummaryDataBase(
        modifier = modifier
    ) {
        // A full-width button with a bookmark icon that sends OnTapOpenWatchlists.
        Buttons.secondaryButton(
            onClick = { onIntent(OrdersSummaryIntent.OnTapOpenWatchlists) },
            text = stringResource(StringResources.WATCHLISTS),
            modifier = Modifier.fillMaxWidth(),
            leadingIcon = IconScope.Bookmark24
        )
    }
}

@Composable
private fun NotEmptyData(
    data: OpenOrdersCountState,
    onIntent: (OrdersSummaryIntent) -> Unit,
    modifier: Modifier = Modifier
) {
    OrdersSummaryDataBase(modifier) {
        // The whole list item is tappable and sends the Click intent, while the count animates
        // separately inside its text slot.
        ListItem(
            onClick = { onIntent(OrdersSummaryIntent.Click) },
            text = {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        text = stringResource(StringResources.OPEN_ORDERS_LISTED_HEADER)
                    )

                    Text(" • ", color = AppThemeTokens.colors.text.tertiary)

                    // Keyed on the count value itself, so every change of the number animates,
                    // unlike the outer crossfade; the label only names this transition for
                    // tooling.
                    AnimatedContent(
                        targetState = data.openOrdersCount,
                        transitionSpec = {
                            // The count scrolls upward when it grows and downward otherwise
                            (if (targetState > initialState) {
                                // The slide offsets use the full content height, so when the count
                                // goes from 4 to 5, the 5 rises in from below while the 4 leaves
                                // through the top.
                                slideInVertically { it } + fadeIn() togetherWith
                                        slideOutVertically { -it } + fadeOut()
                            } else {
                                // Used when the count stays equal or falls, so a drop from 5 to 4
                                // moves downward, entering from above and leaving through the
                                // bottom.
                                slideInVertically { -it } + fadeIn() togetherWith
                                        slideOutVertically { it } + fadeOut()
                            }) using SizeTransform(false)
                        },
                        label = "open_orders_count_animated_content"
                    ) { count ->
                        Text(
                            text = "$count",
                            style = AppThemeTokens.typography.body1
                        )
                    }
                }
            }
        )
    }
}
