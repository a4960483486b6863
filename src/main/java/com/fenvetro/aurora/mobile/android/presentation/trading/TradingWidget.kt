/*
 * Shows a trading screen for one instrument in Compose, driven by a TradingStore. TradingWidget
 * collects the store's state, sends each user action back to the store as a TradingIntent, and
 * passes both to TradingScreenContent. TradingScreenContent picks a layout from the window's
 * height and width size classes, shows a toolbar only outside the expanded layout, and fills the
 * body with a chart. The chart's view model is resolved through Koin from the nearest
 * ViewModelStoreOwner, keyed by instrument symbol.
 */
package com.fenvetro.aurora.mobile.android.presentation.trading

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.material.Divider
import androidx.compose.material.Scaffold
import androidx.compose.material3.adaptive.currentWindowAdaptiveInfo
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.window.core.layout.WindowHeightSizeClass
import androidx.window.core.layout.WindowWidthSizeClass
import app.core.AppThemeTokens
import app.core.ChartViewModel
import app.core.OpenTradingFunction
import app.core.chartViewModelParameters
import org.koin.compose.currentKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.viewmodel.defaultExtras
import org.koin.viewmodel.resolveViewModel
import com.arkivanov.mvikotlin.extensions.coroutines.stateFlow
import com.fenvetro.aurora.mobile.android.presentation.trading.view.TradingScreenBody
import com.fenvetro.aurora.mobile.android.presentation.trading.view.TradingScreenToolbar
import com.fenvetro.aurora.mobile.android.presentation.trading.view.tradingScreenRotation
import com.fenvetro.aurora.mobile.common.feature.trading.TradingStore
import com.fenvetro.aurora.mobile.common.feature.trading.TradingStore.TradingIntent
import com.fenvetro.aurora.mobile.common.feature.trading.TradingStore.State

/**
 * Stateful entry point: it owns the store subscription and back handling, and leaves all layout to
 * TradingScreenContent.
 */
@Composable
fun TradingWidget(
    store: TradingStore,
    showTradeButtons: Boolean,
    modifier: Modifier = Modifier,
    handler: TradingScreenStateHandler = tradingScreenRotation(),
) {
    // Each new store state triggers recomposition of this widget with the latest snapshot.
    val state = store.stateFlow.collectAsState()
    // Keeps one function reference per store instance, so recompositions with the same store do
    // not create a new lambda.
    val onIntent = remember(store) { store::accept }
    // Wrapping the reference lets the back callback read the current value at call time instead of
    // the one captured when it was first composed.
    val rememberedOnIntent = rememberUpdatedState(onIntent)

    // Takes over system back while this widget is composed and turns it into an intent, so the
    // store decides what back does.
    BackHandler { rememberedOnIntent.value(TradingIntent.OnBackPress) }


    // Layout and rendering are kept out of this function, so TradingScreenContent can also be
    // driven by a state built by hand.
    TradingScreenContent(
        state = state.value,
        showTradeButtons = showTradeButtons,
        onIntent = rememberedOnIntent.value,
        modifier = modifier,
        handler = handler
    )
}

/**
 * Stateless body: it reads only the given state and reports every action through onIntent.
 */
@OptIn(KoinInternalApi::class)
@Composable
fun TradingScreenContent(
    state: State,
    showTradeButtons: Boolean,
    onIntent: (TradingIntent) -> Unit,
    modifier: Modifier = Modifier,
    handler: TradingScreenStateHandler = tradingScreenRotation(),
) {
    // The size classes are read on each composition, so rotating or resizing the window changes
    // the layout.
    val windowHeightSizeClass = currentWindowAdaptiveInfo().windowSizeClass.windowHeightSizeClass
    val windowWidthSizeClass = currentWindowAdaptiveInfo().windowSizeClass.windowWidthSizeClass
    // Wide, short windows hide the toolbar and give the body an end margin
    val isExpanded = windowHeightSizeClass == WindowHeightSizeClass.COMPACT &&
        windowWidthSizeClass != WindowWidthSizeClass.COMPACT ||
        windowHeightSizeClass == WindowHeightSizeClass.MEDIUM &&
        windowWidthSizeClass == WindowWidthSizeClass.EXPANDED
    // Kotlin evaluates && before ||. Height MEDIUM with width MEDIUM, and height EXPANDED with
    // width EXPANDED, give false. Height MEDIUM with width EXPANDED sets both flags to true.
    val isCompact = windowHeightSizeClass == WindowHeightSizeClass.COMPACT ||
        windowWidthSizeClass == WindowWidthSizeClass.COMPACT ||
        windowHeightSizeClass == WindowHeightSizeClass.MEDIUM &&
        windowWidthSizeClass != WindowWidthSizeClass.MEDIUM ||
        windowHeightSizeClass == WindowHeightSizeClass.EXPANDED &&
        windowWidthSizeClass != WindowWidthSizeClass.EXPANDED
    val appTheme = AppThemeTokens.colors
    // Emitted as a sibling before the Scaffold, so where it appears depends on the parent layout.
    Divider(color = appTheme.palette.background)
    val safeDrawing = WindowInsets.safeDrawing.asPaddingValues()
    // End side of the safe drawing area in the current direction: right in left-to-right layouts,
    // left in right-to-left ones.
    val horizontalSafeInsets = safeDrawing.calculateEndPadding(LocalLayoutDirection.current)
    // The body's end padding is this value minus the end inset, floored at zero. With a 10dp inset
    // it is 6dp; with a 24dp inset it is 0dp.
    val horizontalPadding = if (isExpanded) 16.dp else 0.dp

    // In the body, the chart view model is looked up in the owner's store under the class simple
    // name plus the symbol. Each symbol therefore gets its own instance. The parameter lambda runs
    // only when a new instance is created. A missing owner throws IllegalStateException through
    // checkNotNull.
    Scaffold(
        modifier = modifier,
        topBar = {
            if (!isExpanded) {
                // The back arrow shows only in compact layouts. Its two optional menu items follow
                // the instrument info flag and the library switching flag.
                TradingScreenToolbar(
                    title = state.instrumentName,
                    onBackPress = { onIntent(TradingIntent.OnBackPress) },
                    onOpenInstrumentInfo = {
                        onIntent(TradingIntent.OpenInstrumentInfo(state.symbol, state.instrumentName)) },
                    onSwitchChartLibrary = { onIntent(TradingIntent.SwitchChartLibrary(it)) },
                    showFirstItem = state.isInstrumentInfoEnabled,
                    showNavigationIcon = isCompact,
                    showSecondItem = state.supportsSwitchingLibraries,
                    library = state.chartLibrary,
                    screenState = handler,
                )
            }
        },
        backgroundColor = appTheme.palette.background,
        content = { innerPadding ->
            val instrumentSymbol = state.symbol
            val rootViewModel = checkNotNull(LocalViewModelStoreOwner.current) {
                "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
            }
            val extras = defaultExtras(rootViewModel)
            val scope = currentKoinScope()
            // One view model per instrument symbol
            val key = "${ChartViewModel::class.java.simpleName}_$instrumentSymbol"
            val chartViewModel = resolveViewModel(
                ChartViewModel::class,
                rootViewModel.viewModelStore,
                key,
                extras,
                null,
                scope,
            ) { chartViewModelParameters(state.symbol, showTradeButtons) }
            val openTrading: OpenTradingFunction = { symbol, isBuy, price, orderType, orderDurationType, quantity ->
                onIntent(TradingIntent.OpenTrade(symbol, isBuy, price, orderType, orderDurationType, quantity))
            }
            TradingScreenBody(
                instrumentSymbol = state.symbol,
                chartLibrary = state.chartLibrary,
                screenStateHandler = handler,
                onOpenTradingFunction = openTrading,
                chartState = chartViewModel.chartState(),
                isExpandedScreen = isExpanded,
                isCompactScreen = isCompact,
                modifier = Modifier
                    .padding(innerPadding)
                    .fillMaxSize()
                    .padding(end = (horizontalPadding - horizontalSafeInsets).coerceAtLeast(0.dp)),
            )
        }
    )
}
