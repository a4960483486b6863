/*
 * Renders the trade and order history screen: a scaffold with a toolbar, a two-tab row and a
 * horizontal pager whose pages all draw from the same view-model state. HistoryContent reads the
 * loaded data, if any, for the toolbar. It keeps the tab row and pager in step through one
 * PagerState and reports each page change to the view model as a TabChanged action. Each pager
 * page calls Page, which crossfades between loading, error and data content, then shows either an
 * empty placeholder or the list for its tab. One ExpandableToggle is shared by the toolbar's
 * filter switch and both lists, so flipping it affects whichever list is shown.
 */
package com.fenvetro.aurora.mobile.android.presentation.history

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel
import com.fenvetro.aurora.mobile.android.presentation.history.view.common.ContentEmpty
import com.fenvetro.aurora.mobile.android.presentation.history.view.common.ContentLoading
import com.fenvetro.aurora.mobile.android.presentation.history.view.common.DatePickerLauncher
import com.fenvetro.aurora.mobile.android.presentation.history.view.common.PeriodSelectorBottomSheetLauncher
import com.fenvetro.aurora.mobile.android.presentation.history.view.common.Toolbar
import com.fenvetro.aurora.mobile.android.presentation.history.view.orders.OrdersHistoryContentData
import com.fenvetro.aurora.mobile.android.presentation.history.view.trades.TradeHistoryContentData
import com.fenvetro.aurora.mobile.android.repos.account.model.CashType
import com.fenvetro.aurora.mobile.android.repos.account.model.PlatformType
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import app.core.ColorRes
import app.core.ExpandableToggle
import com.fenvetro.aurora.mobile.android.presentation.views.LocalGlobalModalBottomSheet
import app.core.StringRes
import app.core.rememberExpandableToggle
import com.fenvetro.aurora.mobile.android.presentation.views.AuroraContentError
import com.fenvetro.aurora.mobile.android.presentation.views.StateCrossfade
import kotlinx.coroutines.launch

@Composable
internal fun HistoryContent(
    state: ScreenViewModel.State<HistoryViewModel.Data>,
    modifier: Modifier = Modifier,
    pagerState: PagerState = rememberPagerState(),
    expandableToggle: ExpandableToggle = rememberExpandableToggle(),
    onAction: (HistoryViewModel.Action) -> Unit,
) {
    // The order of this list binds page indices to tabs: page 0 is Trades and page 1 is Orders.
    // The pager count, tab row, page content and TabChanged lookup all index into it, so
    // reordering it swaps them together.
    val contentTabs = listOf(HistoryViewModel.Data.SelectedTab.Trades, HistoryViewModel.Data.SelectedTab.Orders)

    // Only a Data state yields a value; a loading or error state gives null, so the toolbar falls
    // back to UNKNOWN platform and cash types and a null period.
    val data = (state as? ScreenViewModel.State.Data<*>)?.data as HistoryViewModel.Data?
    val trades = data?.history?.trades.orEmpty()
    val orders = data?.history?.orders.orEmpty()

    // Lets the effect and click lambdas below call the newest onAction without restarting the
    // effect when the caller passes a new lambda.
    val currentAction by rememberUpdatedState(onAction)

    Scaffold(
        modifier = modifier,
        topBar = {
            val platformType = data?.platformType ?: PlatformType.UNKNOWN
            val cashType = data?.cashType ?: CashType.UNKNOWN
            val period = data?.selectedPeriod?.toHistoryPeriod()

            Toolbar(
                platformType = platformType,
                cashType = cashType,
                period = period,
                filterEnabled = expandableToggle.isExpanded,
                onFilterToggle = { expandableToggle.toggle() },
                onBackClick = { currentAction(HistoryViewModel.Action.BackPressed) },
                onFilterClick = { currentAction(HistoryViewModel.Action.PeriodSelectorPressed) },
            )
        },
    ) { paddingValues: PaddingValues ->

        // Reports the tab of the current page whenever the page changes
        LaunchedEffect(pagerState.currentPage) {
            // The effect also runs on first composition, so the view model learns the starting tab
            // (Trades at page 0 by default), then again on each currentPage change.
            currentAction(
                HistoryViewModel.Action.TabChanged(
                    contentTabs[pagerState.currentPage],
                ),
            )
        }

        // Tab clicks are not suspending, so this composition-bound scope runs the suspending pager
        // scroll.
        val scope = rememberCoroutineScope()

        Column(modifier = Modifier.padding(paddingValues), verticalArrangement = Arrangement.Top) {

            // Both the selected index and the indicator read pagerState.currentPage, so a tab
            // click moves the indicator only once the pager's current page changes.
            // tabPositions[currentPage] stays in range because there is one Tab per contentTabs
            // entry.
            TabRow(
                selectedTabIndex = pagerState.currentPage,
                backgroundColor = Color.Transparent,
                indicator = { tabPositions ->
                    TabRowDefaults.Indicator(
                        modifier = Modifier.tabIndicatorOffset(tabPositions[pagerState.currentPage]),
                        height = 2.dp,
                        color = colorResource(ColorRes.tabIndicator),
                    )
                },
            ) {
                contentTabs.forEachIndexed { index, contentTab ->
                    Tab(
                        selected = pagerState.currentPage == index,
                        onClick = {
                            scope.launch {
                                // A click only scrolls the pager; the view model hears of the new
                                // tab through the LaunchedEffect keyed on currentPage, not from
                                // this handler.
                                pagerState.animateScrollToPage(index)
                            }
                        },
                        text = {
                            val title = when (contentTab) {
                                // Titles come from string resources and are shown uppercased, e.g.
                                // a "Trades" resource renders as "TRADES".
                                HistoryViewModel.Data.SelectedTab.Trades -> stringResource(id = StringRes.tradesTab).uppercase()
                                HistoryViewModel.Data.SelectedTab.Orders -> stringResource(id = StringRes.ordersTab).uppercase()
                            }

                            Text(text = title, fontWeight = FontWeight.Medium, style = MaterialTheme.typography.subtitle1)
                        },
                        selectedContentColor = colorResource(ColorRes.tabSelected),
                        unselectedContentColor = colorResource(ColorRes.tabUnselected),
                    )
                }
            }

            // Every page receives the whole state; only the tab passed in decides which list that
            // page draws.
            HorizontalPager(
                count = contentTabs.size,
                state = pagerState,
                content = { page ->
                    Page(state, contentTabs[page], expandableToggle, onAction)
                },
            )
        }
    }
}

/**
 * Draws one pager page for the given tab, switching on the screen state. When data is loaded, it
 * shows the tab's list or an empty placeholder. Each page then also composes the period selector
 * sheet launcher and the date picker launcher with the same data.
 */
@Composable
private fun Page(
    state: ScreenViewModel.State<HistoryViewModel.Data>,
    tab: HistoryViewModel.Data.SelectedTab,
    expandableToggle: ExpandableToggle,
    onAction: (HistoryViewModel.Action) -> Unit,
) {
    // The app-wide modal bottom sheet state is read here and handed to the period selector
    // launcher, which presents the selector in it.
    val bottomSheetState = LocalGlobalModalBottomSheet.current

    // In the error state, the error view's button sends Retry. In the loading state, a generic
    // loading view is shown without reference to the tab.
    StateCrossfade(
        state = state,
        loadingContent = { ContentLoading() },
        errorContent = { error: ScreenViewModel.State.Error ->
            AuroraContentError(
                error = error,
                onButtonClick = { onAction(HistoryViewModel.Action.Retry) },
            )
        },
        contentData = { data: HistoryViewModel.Data ->
            when (tab) {
                HistoryViewModel.Data.SelectedTab.Orders -> {
                    // An empty orders list shows a placeholder whose button sends
                    // PeriodSelectorPressed, the same action as the toolbar filter, inviting the
                    // user to pick another period.
                    if (data.history.orders.isEmpty()) {
                        ContentEmpty(
                            stringResource(id = StringRes.ordersEmpty),
                            stringResource(id = StringRes.emptyHistoryButton),
                            onClick = { onAction(HistoryViewModel.Action.PeriodSelectorPressed) },
                        )
                    } else {
                        // Passing the shared toggle lets the toolbar's filter switch drive this
                        // list's expanded state.
                        OrdersHistoryContentData(data.history.orders, toggle = expandableToggle)
                    }
                }

                HistoryViewModel.Data.SelectedTab.Trades -> {
                    // Same rule as for orders: an empty trades list gets the placeholder and a
                    // period-selector button rather than an empty list.
                    if (data.history.trades.isEmpty()) {
                        ContentEmpty(
                            stringResource(id = StringRes.tradesEmpty),
                            stringResource(id = StringRes.emptyHistoryButton),
                            onClick = { onAction(HistoryViewModel.Action.PeriodSelectorPressed) },
                        )
                    } else {
                        TradeHistoryContentData(data.history.trades, expandableToggle = expandableToggle)
                    }
                }
            }

            PeriodSelectorBottomSheetLauncher(data, bottomSheetState, onAction)
            DatePickerLauncher(data, onAction)
        },
    )
}
