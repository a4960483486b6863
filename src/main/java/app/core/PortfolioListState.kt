package app.core

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import com.fenvetro.aurora.mobile.android.presentation.views.expandable_card.ExpandableState
import com.fenvetro.aurora.mobile.android.presentation.views.expandable_card.rememberExpandableState
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState

/**
 * Expand/collapse state of a list of cards (the aggregated orders or positions): the top bar's
 * expand-all flag, from which every card starts again whenever it flips.
 */
class ExpandableToggle(expanded: Boolean) {
    private val state = mutableStateOf(expanded)

    val isExpanded: Boolean get() = state.value

    fun toggle() {
        state.value = !state.value
    }

    /** The state of the card under [key]. */
    @Composable
    operator fun invoke(key: Any, allowInspection: Boolean = false): ExpandableState =
        rememberExpandableState("${key}_$isExpanded", isExpanded || allowInspection)
}

@Composable
fun rememberExpandableToggle(expanded: Boolean = false): ExpandableToggle =
    rememberSaveable(saver = Saver({ it.isExpanded }, ::ExpandableToggle)) { ExpandableToggle(expanded) }

/** The portfolio screen's list state: the tab pager and the expand toggles of the aggregated lists. */
@OptIn(ExperimentalPagerApi::class)
class PortfolioListState(val pagerState: PagerState, val orders: ExpandableToggle, val positions: ExpandableToggle) {
    fun netOrdersToggle() = orders
    fun netPositionsToggle() = positions
    fun netPositionsExpanded() = positions.isExpanded
}

@OptIn(ExperimentalPagerApi::class)
@Composable
fun rememberPortfolioListState(expanded: Boolean = false): PortfolioListState {
    val pagerState = rememberPagerState()
    val orders = rememberExpandableToggle()
    val positions = rememberExpandableToggle(expanded)
    return remember(pagerState, orders, positions) { PortfolioListState(pagerState, orders, positions) }
}
