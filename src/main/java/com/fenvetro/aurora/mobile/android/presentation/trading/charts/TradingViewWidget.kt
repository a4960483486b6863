/*
 * Draws the TradingView chart for a chart store in Compose and connects the store to a messaging
 * middleware that the chart view exchanges requests and responses with. On every new store state
 * it recomposes, returns early with no chart while the period is null, and builds chart parameters
 * from the symbol, the system theme, the default locale and a resolution derived from the period.
 * Light and dark colors and localized strings are then resolved to build the middleware. Actions
 * coming back from the chart are sent to the store on a remembered coroutine scope. A separate
 * effect keyed on the store sends the store's error labels to the notifier.
 */
package com.fenvetro.aurora.mobile.android.presentation.trading.charts

import android.os.Build
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.colorspace.ColorSpaces
import androidx.compose.ui.res.stringResource
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import com.arkivanov.mvikotlin.extensions.coroutines.stateFlow
import com.fenvetro.aurora.mobile.android.presentation.notification.Notifier
import com.fenvetro.aurora.mobile.common.feature.chart.ChartFeature
import com.fenvetro.aurora.mobile.common.tradingview.SupportedLocales
import com.fenvetro.aurora.mobile.common.tradingview.TradingViewParameters
import com.fenvetro.aurora.mobile.common.ui.chart.middleware.TradingViewMessagingMiddleware
import app.core.AuroraColors
import app.core.ColorScheme
import app.core.PortfolioColors
import app.core.RgbColor
import app.core.TradingView
import app.core.localColors
import com.fenvetro.aurora.mobile.android.R
import app.core.toResolution
import java.util.Locale
import kotlin.reflect.KFunction1
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import org.koin.compose.koinInject

@Composable
internal fun TradingViewWidget(store: ChartFeature, modifier: Modifier = Modifier, notifier: Notifier = koinInject()) {
    val coroutineScope = rememberCoroutineScope()
    // Collecting the state flow as State makes each new store state recompose this function and
    // recompute the values below.
    val state = store.stateFlow.collectAsState()
    // The bound accept reference is kept per store, and wrapping it in an updated State lets
    // lambdas that captured the holder read the latest reference when they run.
    val intentHandler = rememberUpdatedState(remember(store) { store::accept })
    // While the period is null the function returns here, so nothing is drawn and the error effect
    // further down is not started either.
    val period = viewState(state).period ?: return
    val symbol = viewState(state).symbol
    // Keyed only on symbol, so a new period with an unchanged symbol keeps the earlier resolution.
    val resolution = remember(symbol) { period.toResolution() }
    val tvTheme = systemTheme()
    // The default locale is read again on every recomposition.
    val supportedLocales = resolveSupportedLocale(Locale.getDefault())
    val trParameters = TradingViewParameters(symbol, tvTheme, supportedLocales, resolution = resolution)
    val messagingInput = remember { mutableStateOf<TradingViewMessagingMiddleware.Colors?>(null) }
    // ResolveColors calls its callback directly during composition, so the state already holds the
    // colors when it is read on the next line.
    ResolveColors { colors -> messagingInput.setMessagingInput(colors) }
    val colors = messagingInput.getMessagingInput() ?: return
    // The State holder passed in is the same object on every recomposition, so this lambda stays
    // stable while the handler it calls still follows the current store.
    val onIntent = remember(coroutineScope, intentHandler) {
        { intent: ChartFeature.Action -> launchIntent(coroutineScope, intentHandler, intent) }
    }
    // The middleware gets both the store's states and its labels, and it sends actions back
    // through onIntent.
    val tradingViewMiddleware = rememberTradingViewMessagingMiddleware(
        onIntent = onIntent,
        states = store.stateFlow,
        labels = store.labels,
        colors = colors,
        localization = resolveLocalization()
    )
    TradingView(
        parameters = trParameters,
        detachedResponses = tradingViewMiddleware.responses,
        requestsHandler = tradingViewMiddleware,
        modifier = modifier.background(localColors.current.box.primary)
    )

    // The effect restarts when the store changes and stops when the widget leaves composition.
    LaunchedEffect(store) {
        FilteredChartErrors(store.labels)
            .collect(ChartMessageNotifier(notifier))
    }
}

/**
 * The handler is read when the coroutine runs, not when the intent was made, so the action goes to
 * the accept reference current at that moment.
 */
private fun launchIntent(
    scope: CoroutineScope,
    intentHandler: State<KFunction1<ChartFeature.Action, Unit>>,
    intent: ChartFeature.Action
) {
    scope.launch { intentHandler.value.invoke(intent) }
}

private fun MutableState<TradingViewMessagingMiddleware.Colors?>.setMessagingInput(colors: TradingViewMessagingMiddleware.Colors) {
    value = colors
}

@Composable
private fun rememberTradingViewMessagingMiddleware(
    onIntent: (ChartFeature.Action) -> Unit,
    states: Flow<ChartFeature.ChartState>,
    labels: Flow<ChartFeature.ChartEvent>,
    colors: TradingViewMessagingMiddleware.Colors,
    localization: TradingViewMessagingMiddleware.Localization,
    coroutineScope: CoroutineScope = rememberCoroutineScope()
): TradingViewMessagingMiddleware {
    // Having no keys, the middleware is built on first composition and reused afterwards, keeping
    // the colors, localization, flows and onIntent it was first given.
    return remember {
        TradingViewMessagingMiddleware(
            scope = coroutineScope,
            onIntentToStore = onIntent,
            state = states,
            labels = labels,
            colors = colors,
            localization = localization
        )
    }
}

private fun MutableState<TradingViewMessagingMiddleware.Colors?>.getMessagingInput(): TradingViewMessagingMiddleware.Colors? = value

@Composable
private fun resolveLocalization(): TradingViewMessagingMiddleware.Localization {
    // The fourteen strings are read on every composition, but the remembered middleware keeps only
    // the set it got when it was first built.
    return TradingViewMessagingMiddleware.Localization(
        portfolioIndicatorsBuyString = stringResource(R.string.chart_portfolio_indicators_buy),
        portfolioIndicatorsSellString = stringResource(R.string.chart_portfolio_indicators_sell),
        portfolioIndicatorsNeutralString = stringResource(R.string.chart_portfolio_indicators_neutral),
        portfolioIndicatorsLegendTitle = stringResource(R.string.chart_portfolio_indicators_legend_title),
        portfolioOnlyPositionIndicatorsLegendTitle = stringResource(R.string.chart_portfolio_only_position_indicators_legend_title),
        portfolioOnlyOrderIndicatorsLegendTitle = stringResource(R.string.chart_portfolio_only_order_indicators_legend_title),
        typeMarketString = stringResource(R.string.chart_order_type_market),
        typeCancelString = stringResource(R.string.chart_order_type_cancel),
        typeLimitString = stringResource(R.string.chart_order_type_limit),
        typeStopString = stringResource(R.string.chart_order_type_stop),
        typeStopLimitString = stringResource(R.string.chart_order_type_stop_limit),
        typeTrailStopString = stringResource(R.string.chart_order_type_trail_stop),
        typeTrailStopLimitString = stringResource(R.string.chart_order_type_trail_stop_limit),
        typeUndefinedString = stringResource(R.string.chart_order_type_undefined)
    )
}

@Composable
private fun systemTheme(): TradingViewParameters.Theme =
    if (isSystemInDarkTheme()) {
        TradingViewParameters.Theme.Dark
    } else {
        TradingViewParameters.Theme.Light
    }

// Reports the chart colors for both the dark and the light palette
@Composable
private fun ResolveColors(onColorsResolved: (TradingViewMessagingMiddleware.Colors) -> Unit) {
    // Both palettes are read whatever the current theme is, and each ColorScheme below pairs the
    // dark and light value of one color.
    val lightPalette = AuroraColors.lightPalette()
    val darkPalette = AuroraColors.darkPalette()
    val tradingLight = PortfolioColors.light()
    val tradingDark = PortfolioColors.dark()
    onColorsResolved(
        TradingViewMessagingMiddleware.Colors(
            boxPrimary = ColorScheme(
                dark = darkPalette.box.primary.toRgbColor(),
                light = lightPalette.box.primary.toRgbColor()
            ),
            boxQuaternary = ColorScheme(
                dark = darkPalette.box.quaternary.toRgbColor(),
                light = lightPalette.box.quaternary.toRgbColor()
            ),
            boxAccentDefault = ColorScheme(
                dark = darkPalette.box.accentDefault.toRgbColor(),
                light = lightPalette.box.accentDefault.toRgbColor()
            ),
            textPrimary = ColorScheme(
                dark = darkPalette.text.primary.toRgbColor(),
                light = lightPalette.text.primary.toRgbColor()
            ),
            portfolioLineBuy = ColorScheme(
                dark = tradingDark.side.buy.toRgbColor(),
                light = tradingLight.side.buy.toRgbColor()
            ),
            portfolioLineSell = ColorScheme(
                dark = tradingDark.side.sell.toRgbColor(),
                light = tradingLight.side.sell.toRgbColor()
            ),
            portfolioLineNeutral = ColorScheme(
                dark = tradingDark.side.neutral.toRgbColor(),
                light = tradingLight.side.neutral.toRgbColor()
            )
        )
    )
}

/**
 * Reading the value during composition is what subscribes the caller to later state changes.
 */
private fun viewState(state: State<ChartFeature.ChartState>): ChartFeature.ChartState = state.value

private fun Color.toRgbColor(): RgbColor {
    // channels are taken in the sRGB color space
    val rgbColor = convert(ColorSpaces.Srgb)
    // The channels are the converted floats, and alpha is carried over with red, green and blue.
    return RgbColor(rgbColor.red, rgbColor.green, rgbColor.blue, rgbColor.alpha)
}

private fun resolveSupportedLocale(locale: Locale): SupportedLocales {
    // stripExtensions needs API level 26, so on older devices the locale is used as it is; the
    // language and country checked below are the same either way.
    val supportedLocale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        locale.stripExtensions()
    } else {
        locale
    }

    // Only the language decides, plus the country for Chinese: zh-TW gives Chinese_Taiwan, zh-CN
    // gives Chinese, de-AT gives German_Germany, and any language not listed, such as fr, falls
    // back to English.
    return when (supportedLocale.language) {
        "zh" -> {
            when (supportedLocale.country) {
                "TW" -> SupportedLocales.Chinese_Taiwan
                else -> SupportedLocales.Chinese
            }
        }

        "it" -> SupportedLocales.Italian
        "de" -> SupportedLocales.German_Germany
        "es" -> SupportedLocales.Spanish
        else -> SupportedLocales.English
    }
}
