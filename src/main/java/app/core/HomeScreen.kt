package app.core

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fenvetro.aurora.mobile.android.presentation.accounts_widget.AccountsWidget
import com.fenvetro.aurora.mobile.android.presentation.orders_summary.OrdersSummaryWidget
import com.fenvetro.aurora.mobile.android.presentation.position_summary.PositionsSummaryWidget
import com.fenvetro.aurora.mobile.android.presentation.shortcuts_widget.ShortcutsWidget
import org.koin.androidx.compose.koinViewModel

/**
 * The home tab: the current account's card, the shortcuts row, the open positions and the open orders summaries, one under the other
 * in a scrolling column, each widget driven by its view model's store. Held by no file in the first commit;
 * written from its one caller (navigation/graphs/HomeNavigation.kt), which hands it these three view models.
 */
@Composable
fun HomeScreen(
    shortcutsViewModel: ShortcutsViewModel,
    accountsViewModel: AccountsViewModel,
    ordersSummaryViewModel: OrdersSummaryViewModel,
    // the destination's own, whose labels HomeNavigation collects (it passes it not)
    positionsSummaryViewModel: PositionsSummaryViewModel = koinViewModel(),
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.fillMaxSize().verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
    ) {
        AccountsWidget(
            store = accountsViewModel.store,
            modifier = Modifier.fillMaxWidth().padding(16.dp),
        )
        ShortcutsWidget(
            store = shortcutsViewModel.store,
            paddingValuesWhenVisible = PaddingValues(bottom = 16.dp),
            modifier = Modifier.fillMaxWidth(),
        )
        PositionsSummaryWidget(
            store = positionsSummaryViewModel.store,
            paddingValuesWhenVisible = PaddingValues(bottom = 16.dp),
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
        )
        OrdersSummaryWidget(
            store = ordersSummaryViewModel.store,
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
        )
    }
}
