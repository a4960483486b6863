/*
 * Renders the portfolio screen's top-bar icons, fading them in only when the screen state holds
 * data whose showTopBarActions flag is set. From that data it picks the list state for the
 * selected list type, positions or orders. In NET display mode it adds an expand/collapse toggle
 * driven by that list state. A second icon shows the current display mode and sends Refresh to the
 * caller's onAction.
 */
package com.fenvetro.aurora.mobile.android.presentation.portfolio

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.core.IconRes
import app.core.PortfolioListState
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel
import com.fenvetro.aurora.mobile.android.repos.PortfolioRepo

@Composable
internal fun PortfolioTopBarActions(
    state: ScreenViewModel.State<PortfolioViewModel.Data>,
    portfolioState: PortfolioListState,
    modifier: Modifier = Modifier,
    onAction: (PortfolioViewModel.Input) -> Unit
) {
    // The is-check short-circuits, so the cast to PortfolioViewModel.Data runs only for Data
    // states; Loading or error states yield false and hide the row.
    val showActions = state is ScreenViewModel.State.Data<*> &&
        (state.data as PortfolioViewModel.Data).showTopBarActions
    AnimatedVisibility(
        showActions,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        // This cast relies on showActions having confirmed a Data state before the content is
        // shown.
        val units = (state as ScreenViewModel.State.Data<PortfolioViewModel.Data>).data
        Row(
            modifier
                .padding(end = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(15.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The when has no else, so it must cover every ListType; the chosen list state's
            // isExpanded and toggle() drive the expand button below.
            val expanzable = when (units.selected) {
                PortfolioRepo.ListType.POSITIONS -> portfolioState.positions
                PortfolioRepo.ListType.ORDERS -> portfolioState.orders
            }
            // Expand/collapse toggle is only offered for the aggregated (NET) list
            AnimatedVisibility(
                units.selectedItem.mode == PortfolioRepo.ListDisplayMode.NET,
                modifier = Modifier
                    .size(24.dp)
                    .semantics(mergeDescendants = false) {
                        // mergeDescendants = false keeps the inner button's semantics separate
                        // from this wrapper's description.
                        contentDescription = "expand_collapse_button"
                    },
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                // Tapping flips the chosen list's expanded flag; the icon re-reads isExpanded,
                // showing expandedIcon when true and collapsedIcon otherwise.
                IconButton(
                    onClick = { expanzable.toggle() },
                ) {
                    Icon(
                        imageVector =
                            ImageVector.vectorResource(
                                if(expanzable.isExpanded) IconRes.expandedIcon else IconRes.collapsedIcon
                            ),
                        contentDescription = null,
                        tint = Color.Unspecified,
                    )
                }
            }
            // The click only forwards PortfolioViewModel.Input.Refresh to onAction; nothing here
            // changes the display mode.
            IconButton(
                modifier = Modifier
                    .size(24.dp)
                    .semantics(mergeDescendants = false) {
                        // The description names the opposite mode: NET gives "single_button",
                        // SINGLE gives "aggregate_button".
                        contentDescription =
                            when(units.selectedItem.mode) {
                                PortfolioRepo.ListDisplayMode.NET -> "single_button"
                                PortfolioRepo.ListDisplayMode.SINGLE -> "aggregate_button"
                            }
                    },
                onClick = { onAction(PortfolioViewModel.Input.Refresh) },
            ) {
                // Unlike the description, the icon matches the current mode: NET shows netModeIcon
                // and SINGLE shows singleModeIcon.
                val iconRes =
                    when(units.selectedItem.mode) {
                        PortfolioRepo.ListDisplayMode.NET -> IconRes.netModeIcon
                        PortfolioRepo.ListDisplayMode.SINGLE -> IconRes.singleModeIcon
                    }
                // Tint Unspecified draws the vector in its own colors, and the null description
                // defers to the button's semantics.
                Icon(
                    imageVector = ImageVector.vectorResource(iconRes),
                    contentDescription = null,
                    tint = Color.Unspecified,
                )
            }
        }
    }
}
