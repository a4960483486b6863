/*
 * Portfolio UI state: expand toggles for orders and positions, a pager starting on page 0, and an
 * all-expanded flag.
 */
package app.core

import com.google.accompanist.pager.PagerState

data class PortfolioState(
    val ordersExpandableState: ExpandableToggle = ExpandableToggle(),
    val positionsExpandableState: ExpandableToggle = ExpandableToggle(),
    val pagerState: PagerState = PagerState(0),
    val isAllExpand: Boolean = false
)
