/*
 * Shows the trading screen as a Compose UI inside a fragment hosted by RootActivity. On attach the
 * repos are injected. On view creation the window stops resizing for the keyboard, and the theme
 * setting and five app-config values are read. Only after all five values arrive is a
 * TradingViewModel built for the symbol and its store rendered through TradingWidget. Store labels
 * become navigation, and every exit first restores portrait orientation, system bar colors and
 * resize soft-input mode before calling a constructor callback.
 */
package com.fenvetro.aurora.mobile.android.presentation.trading

import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import app.core.AppThemeBase
import app.core.FragmentComponentBase
import app.core.OpenTradingFunction
import app.core.OrderSettingsFactory
import app.core.TradingScreenFlowCoordinatorArgs
import app.core.TradingSurface
import app.core.TradingViewModel
import app.core.isDarkTheme
import app.core.resolveDarkTheme
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import com.fenvetro.aurora.mobile.android.presentation.root.RootActivity
import com.fenvetro.aurora.mobile.android.repos.AppTheme
import com.fenvetro.aurora.mobile.android.repos.SettingsRepo
import com.fenvetro.aurora.mobile.android.repos.config.AppConfigRepo
import com.fenvetro.aurora.mobile.common.feature.trading.TradingStore
import com.fenvetro.aurora.mobile.model.trading.ChartLibrary
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import dagger.hilt.android.internal.managers.FragmentComponentManager
import org.koin.androidx.compose.koinViewModel

/**
 * The creator supplies the navigation callbacks. When symbol is null, it is read from the fragment
 * arguments instead.
 */
internal class TradingFragment(
    private val closeScreen: () -> Unit,
    private val openTradingScreen: OpenTradingFunction,
    private val openInstrumentInfo: (symbol: String, instrumentName: String) -> Unit,
    private val symbol: String? = null,
) : Fragment() {
    /**
     * Both repos are read only inside composition, so they must be injected in onAttach before
     * onCreateView runs. Reading them earlier throws UninitializedPropertyAccessException.
     */
    lateinit var settingsRepo: SettingsRepo
    lateinit var appConfig: AppConfigRepo

    // settingsRepo and appConfig are set here, through the activity's fragment component (TradingFragmentInjector).
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (FragmentComponentManager(this).generatedComponent() as FragmentComponentBase).inject(this)
    }

    /**
     * activity is cast to RootActivity here and in every callback, so this fragment works only
     * when RootActivity hosts it. Any other host throws ClassCastException.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        (activity as RootActivity).window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        // Undoes what this screen changes on the window (ADJUST_NOTHING above, transient bars
        // below), forces portrait, then leaves through closeScreen.
        val close = {
            (activity as RootActivity).resetSystemBarsColor()
            (activity as RootActivity).requestedOrientation =
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            (activity as RootActivity).window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            closeScreen()
        }
        // Does the same window restore as close, then passes all six values unchanged to
        // openTradingScreen.
        val openTrading: OpenTradingFunction = { symbol, isBuy, price, orderType, orderDurationType, qty ->
            (activity as RootActivity).resetSystemBarsColor()
            (activity as RootActivity).requestedOrientation =
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            (activity as RootActivity).window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            openTradingScreen(symbol, isBuy, price, orderType, orderDurationType, qty)
        }
        // Does the same window restore, then hands symbol and name to openInstrumentInfo.
        val openInstrumentInfoScreen = { symbol: String, name: String ->
            (activity as RootActivity).resetSystemBarsColor()
            (activity as RootActivity).requestedOrientation =
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            (activity as RootActivity).window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            openInstrumentInfo(symbol, name)
        }
        return ComposeView(requireContext()).apply {
            setContent {
                // Makes this fragment the ViewModelStoreOwner, so koinViewModel below stores the
                // view model in the fragment's store.
                CompositionLocalProvider(LocalViewModelStoreOwner provides this@TradingFragment) {
                    // AppTheme.SYSTEM is the value until the settings flow emits. resolveDarkTheme
                    // is also told whether the device is currently in dark mode.
                    val darkTheme = (settingsRepo.appTheme.get()
                        .collectAsState(AppTheme.SYSTEM).value as AppTheme)
                        .resolveDarkTheme(requireContext().isDarkTheme())
                    // Null means the value is not loaded yet. remember keeps loaded values across
                    // recompositions.
                    val isCrossEnabled = remember { mutableStateOf<Boolean?>(null) }
                    val isFractionalEnabled = remember { mutableStateOf<Boolean?>(null) }
                    val isTrailingEnabled = remember { mutableStateOf<Boolean?>(null) }
                    val chartLibrary = remember { mutableStateOf<ChartLibrary?>(null) }
                    val isEquityOrder = remember { mutableStateOf<Boolean?>(null) }
                    val scope = rememberCoroutineScope()
                    // Runs once while this content stays in composition. Each value loads in its
                    // own coroutine and takes only the first emission, so the values load in
                    // parallel and later config changes are ignored.
                    LaunchedEffect(Unit) {
                        scope.launch { isCrossEnabled.value = appConfig.crossEnabled.get().first() as Boolean }
                        scope.launch { isFractionalEnabled.value = appConfig.fractionalEnabled.get().first() as Boolean }
                        scope.launch { isTrailingEnabled.value = appConfig.trailingEnabled.get().first() as Boolean }
                        scope.launch { chartLibrary.value = appConfig.chartLibrary.get().first() as ChartLibrary }
                        scope.launch { isEquityOrder.value = appConfig.equityOrderEnabled.get().first() as Boolean }
                    }
                    // Nothing is shown until every config value has been loaded
                    val cross = isCrossEnabled.value ?: return@CompositionLocalProvider
                    val fractional = isFractionalEnabled.value ?: return@CompositionLocalProvider
                    val trailing = isTrailingEnabled.value ?: return@CompositionLocalProvider
                    val library = chartLibrary.value ?: return@CompositionLocalProvider
                    val isEquity = isEquityOrder.value ?: return@CompositionLocalProvider
                    // The constructor symbol takes priority. Otherwise requireArguments is used,
                    // which throws if the fragment has no arguments.
                    val tradingSymbol =
                        symbol ?: TradingScreenFlowCoordinatorArgs.fromBundle(requireArguments()).symbol
                    // The key joins the class simple name and the symbol, e.g. symbol "ABC" gives
                    // "TradingViewModel_ABC". Each symbol gets its own instance, and the same
                    // symbol reuses it. The parameters lambda builds the creation parameters from
                    // the symbol and four of the loaded config values.
                    val instance: TradingViewModel = koinViewModel(
                        key = TradingViewModel::class.java.simpleName + "_" + tradingSymbol,
                        parameters = {
                            OrderSettingsFactory.createParameters(
                                symbol = tradingSymbol,
                                isCrossEnabled = cross,
                                isFractionalEnabled = fractional,
                                isTrailingEnabled = trailing,
                                chartLibrary = library
                            )
                        }
                    )
                    AppThemeBase(darkTheme = darkTheme) {
                        TradingSurface(darkTheme) {
                            // isEquity is not passed to the view model. It only decides whether
                            // trade buttons are shown.
                            TradingWidget(
                                store = instance.store,
                                showTradeButtons = isEquity
                            )
                            // The key is constant, so labels are collected once for as long as
                            // this content is composed. Collection is cancelled when the content
                            // leaves composition.
                            LaunchedEffect(null) {
                                instance.store.labels
                                    .collect {
                                        when (it) {
                                            // Finish, OpenInstrumentInfo and OpenTrade each go
                                            // through the matching local lambda, so the window is
                                            // restored before navigation.
                                            TradingStore.TradingLabel.Finish -> close()
                                            is TradingStore.TradingLabel.OpenInstrumentInfo -> openInstrumentInfoScreen(
                                                it.symbol,
                                                it.instrumentName
                                            )
                                            is TradingStore.TradingLabel.OpenTrade -> openTrading(
                                                it.symbol,
                                                it.isBuy,
                                                it.price,
                                                it.orderType,
                                                it.orderDurationType,
                                                it.size,
                                            )
                                        }
                                    }
                            }
                        }
                    }

                    // This sits after the early returns, so transient system bars are applied only
                    // once all config values have loaded. onDispose resets bar colors when this
                    // content leaves composition.
                    DisposableEffect(Unit) {
                        (activity as RootActivity).applyTransientSystemBars()
                        onDispose {
                            (activity as RootActivity).resetSystemBarsColor()
                        }
                    }
                }
            }
        }
    }
}
