/*
 * Renders buy/sell buttons from a store's state and recomposes on each state emission. It shows a
 * placeholder until a quote is loaded, then shows the content, whose intents go back to the store.
 */
package app.core

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier

import com.arkivanov.mvikotlin.extensions.coroutines.stateFlow
import com.fenvetro.aurora.mobile.android.presentation.buy_sell_widget.BuySellButtonsWidgetLayout
import com.fenvetro.aurora.mobile.common.feature.buysell.BuySellContract

@Composable
fun BuySellButtonsWidget(
    store: BuySellContract,
    layout: BuySellButtonsWidgetLayout,
    modifier: Modifier = Modifier
) {
    val state by store.stateFlow.collectAsState()

    // Copied to a local so the null check below smart-casts it for ContentData.
    val quote = state.quote
    if (state.needsLoad || quote == null) {
        BuySellPlaceholder(
            layout = layout,
            modifier = modifier
        )
    } else {
        ContentData(
            quote = quote,
            tradingAllowed = state.tradingAllowed,
            layout = layout,
            modifier = modifier
        ) { intent ->
            store.accept(intent)
        }
    }
}
