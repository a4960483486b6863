/*
 * Builds the portfolio screen's tab strip and swipeable pager over the positions and orders lists
 * in the view model's Data. The ordered tabs map fixes which page index each list type occupies,
 * and the tab row, the pager and the selection effect all read that same order. Selection flows
 * one way. A tab click sends OnItemSelected to onAction, and only a new data.selected coming back
 * scrolls the shared pager state. Each page then picks the net or single content slot from its
 * list's display mode.
 */
package com.fenvetro.aurora.mobile.android.presentation.portfolio

import androidx.compose.foundation.layout.Column
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.fenvetro.aurora.mobile.android.repos.PortfolioRepo
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import app.core.ColorRes
import app.core.PortfolioListState

@OptIn(ExperimentalPagerApi::class)
@Composable
internal fun ContentData(
    data: PortfolioViewModel.Data,
    portfolioState: PortfolioListState,
    ordersContent: @Composable () -> Unit,
    netOrdersContent: @Composable () -> Unit,
    positionsContent: @Composable () -> Unit,
    netPositionsContent: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    onAction: (PortfolioViewModel.Input) -> Unit
) {
    Column(modifier = modifier) {
        // Positions tab is shown only when positions are available; orders tab is always present
        val tabs = listOfNotNull(
            data.positions?.let { PortfolioRepo.ListType.POSITIONS to it },
            PortfolioRepo.ListType.ORDERS to data.orders
        ).toMap()

        // Keyed on data.selected, so the scroll reruns only when the chosen type changes. The page
        // is the type's position in the map order; with positions present, ORDERS maps to page 1.
        LaunchedEffect(data.selected) {
            val page = tabs.keys.indexOf(data.selected)
            portfolioState.pagerState.scrollToPage(page)
        }

        // The highlight follows the pager's current page rather than data.selected, so a swipe
        // moves the indicator without going through onAction.
        TabRow(
            selectedTabIndex = portfolioState.pagerState.currentPage,
            backgroundColor = Color.Transparent,
            indicator = { tabPositions ->
                TabRowDefaults.Indicator(
                    Modifier.tabIndicatorOffset(tabPositions[portfolioState.pagerState.currentPage]),
                    2.dp,
                    colorResource(ColorRes.tabIndicator)
                )
            }
        ) {
            tabs.keys.forEachIndexed { index, type ->
                Tab(
                    selected = portfolioState.pagerState.currentPage == index,
                    onClick = { onAction.invoke(PortfolioViewModel.Input.OnItemSelected(type)) },
                    modifier = Modifier.semantics {
                        // These descriptions are fixed and untranslated, so each tab can be found
                        // whatever its localized uppercase title is.
                        contentDescription = when (type) {
                            PortfolioRepo.ListType.ORDERS -> "orders_tab"
                            PortfolioRepo.ListType.POSITIONS -> "positions_tab"
                        }
                    },
                    selectedContentColor = colorResource(ColorRes.tabSelectedContent),
                    unselectedContentColor = colorResource(ColorRes.tabUnselectedContent),
                    text = { ContentDataTabTitle(type).renderTabTitle() }
                )
            }
        }

        HorizontalPager(
            count = tabs.keys.size,
            state = portfolioState.pagerState
        ) { page ->
            when (tabs.keys.elementAt(page)) {
                // The !! cannot fail here, since this page's key was taken from this same map.
                PortfolioRepo.ListType.ORDERS -> when (tabs[PortfolioRepo.ListType.ORDERS]!!.mode) {
                    PortfolioRepo.ListDisplayMode.NET -> netOrdersContent()
                    PortfolioRepo.ListDisplayMode.SINGLE -> ordersContent()
                }
                PortfolioRepo.ListType.POSITIONS -> when (tabs[PortfolioRepo.ListType.POSITIONS]!!.mode) {
                    PortfolioRepo.ListDisplayMode.NET -> netPositionsContent()
                    PortfolioRepo.ListDisplayMode.SINGLE -> positionsContent()
                }
            }
        }
    }
}
