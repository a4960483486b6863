/*
 * Renders a price chart for a ChartFeature store. It waits until the store's period and a colour
 * set are available, then builds chart parameters from the symbol and the system theme. It hands
 * the chart a messaging middleware that reads the store's state and labels and sends chart actions
 * back to the store. Separator lines are drawn over the chart according to the layout. ChartError
 * labels from the store are shown through the notifier.
 */
package com.fenvetro.aurora.mobile.android.presentation.trading.charts

import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.colorspace.ColorSpaces
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import com.arkivanov.mvikotlin.extensions.coroutines.stateFlow
import com.fenvetro.aurora.mobile.android.presentation.notification.Notifier
import com.fenvetro.aurora.mobile.common.dxcharts.DXchartsParameters
import com.fenvetro.aurora.mobile.common.feature.chart.ChartFeature
import com.fenvetro.aurora.mobile.common.ui.chart.middleware.DXchartsMessagingMiddleware
import com.fenvetro.aurora.mobile.common.ui.chart.middleware.DXchartsMessagingMiddleware.Colors
import app.core.AuroraColors
import app.core.BarConverter
import app.core.ColorScheme
import app.core.DXcharts
import app.core.RgbColor
import app.core.localColors
import com.fenvetro.aurora.mobile.android.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import org.koin.compose.koinInject

/**
 * [DXchartsWidget] is a composable function that represents the UI presentation of the charts widget.
 * It renders the charts widget based on the provided [ChartFeature] and [DXchartsWidgetLayout].
 *
 * @param store The [ChartFeature] instance that manages the state and dispatches the actions related to the charts widget.
 * @param layout The layout type for the [ChartFeature], which determines where the separator lines are drawn.
 * @param modifier [Modifier] to apply to this widget.
 * @param notifier An instance of [Notifier] used to show chart error messages.
 */
@Composable
public fun DXchartsWidget(
    store: ChartFeature,
    layout: DXchartsWidgetLayout,
    modifier: Modifier = Modifier,
    notifier: Notifier = koinInject(),
) {
    // Actions are launched in this scope, so dispatches still running are cancelled when the
    // widget leaves the composition.
    val scope = rememberCoroutineScope()
    val viewState by store.stateFlow.collectAsState()
    // The delegate is read when an action runs, not when the lambda is built. A lambda captured
    // once by the remembered middleware therefore still calls accept on the current store.
    val handleIntent by rememberUpdatedState(newValue = store::accept)

    // Returning early skips everything below, including the error collector, until the store
    // reports a period.
    val period = viewState.period ?: return // the chart can't be configured until the period is ready
    // Keyed only on the symbol, so a new period with the same symbol keeps the earlier aggregation
    // period.
    val timeFrame = remember(viewState.symbol) {
        with(BarConverter) { period.toAggregationPeriod() }
    }

    // Rebuilt on every recomposition. The theme follows the system dark setting, not the app
    // palette.
    val dxchartsParameters = DXchartsParameters(
        viewState.symbol,
        if (isSystemInDarkTheme()) {
            DXchartsParameters.Theme.Dark
        } else {
            DXchartsParameters.Theme.Light
        },
        timeFrame = timeFrame,
    )

    // ResolveColors calls its callback synchronously during composition, so this value is already
    // set when the next lines read it.
    val messagingStateColors = remember { mutableStateOf<Colors?>(null) }
    ResolveColors { colors -> messagingStateColors.value = colors }
    val messagingState = messagingStateColors.value ?: return

    // Each action runs in its own coroutine, so the middleware's caller does not wait for the
    // store to handle it.
    val invokeAction: (ChartFeature.Action) -> Unit = { action: ChartFeature.Action ->
        scope.launch { handleIntent(action) }
    }

    // Remembered without keys. The first invokeAction, flows and colours stay in use for as long
    // as the widget is composed.
    val middleware = rememberDXchartsMessagingMiddleware(
        invokeAction,
        store.stateFlow,
        store.labels,
        messagingState,
    )

    // Taken from the palette currently in effect. The middleware colours instead carry both the
    // light and the dark variant.
    val interfaceLineColor = localColors.current.box.quaternary

    // The 1.dp width is turned into pixels at draw time, using the draw scope's density.
    val drawSeparator = makeSeparatorDrawer(interfaceLineColor, 1.dp)

    // The chart reads its state from the middleware's stateFlow, not from the store directly.
    DXcharts(
        parameters = dxchartsParameters,
        stateFlow = middleware.stateFlow,
        middleware = middleware,
        modifier = modifier
            .padding(bottom = 10.dp)
            .background(localColors.current.box.primary)
            .drawWithContent {
                // The chart content is drawn first, so the separators are painted on top of it.
                // The padding modifier comes earlier in the chain, so the drawing area ends 10.dp
                // above the widget's outer bottom.
                drawContent()
                when (layout) {
                    // Vertical draws horizontal lines along the top and bottom edges. For a
                    // 300×200 px area these run from (0,0) to (300,0) and from (0,200) to
                    // (300,200).
                    DXchartsWidgetLayout.Vertical -> {
                        val fromTop = Offset(0f, 0f)
                        val toBottom = Offset(size.width, 0f)
                        drawSeparator(fromTop, toBottom)

                        val fromStart = Offset(0f, size.height)
                        val toEnd = Offset(size.width, size.height)
                        drawSeparator(fromStart, toEnd)
                    }

                    // Horizontal draws vertical lines along the left and right edges. For a
                    // 300×200 px area these run from (0,0) to (0,200) and from (300,0) to
                    // (300,200).
                    DXchartsWidgetLayout.Horizontal -> {
                        val fromTop = Offset(0f, 0f)
                        val toBottom = Offset(0f, size.height)
                        drawSeparator(fromTop, toBottom)

                        val fromStart = Offset(size.width, 0f)
                        val toEnd = Offset(size.width, size.height)
                        drawSeparator(fromStart, toEnd)
                    }
                }
            },
    )

    // Keyed on the store, so collection restarts for a new store. Only ChartError labels are
    // handled, and each subtype maps to one string resource. Collection starts only once the early
    // returns above have passed.
    LaunchedEffect(store) {
        store.labels.filterIsInstance<ChartFeature.ChartEvent.ChartError>().collect { error ->
            when (error) {
                is ChartFeature.ChartEvent.ChartError.NetworkError -> notifier.info(R.string.common_connection_error)
                is ChartFeature.ChartEvent.ChartError.NotExpectedError -> notifier.info(R.string.unexpected_intent_error)
                is ChartFeature.ChartEvent.ChartError.SymbolNotFoundError -> notifier.info(R.string.symbol_not_found_error)
            }
        }
    }
}

/**
 * Builds a Colors value in which every entry pairs the light-palette and dark-palette colour, each
 * converted to RgbColor. It passes the result to the callback at once. The textNegative entry is
 * read from the palettes' negative1 colour.
 */
@Composable
private fun ResolveColors(function: (Colors) -> Unit) {
    function.invoke(
        Colors(
            boxPrimary = ColorScheme(
                light = AuroraColors.lightPalette().box.primary.toRgbaColor(),
                dark = AuroraColors.darkPalette().box.primary.toRgbaColor(),
            ),
            boxSecondary = ColorScheme(
                light = AuroraColors.lightPalette().box.secondary.toRgbaColor(),
                dark = AuroraColors.darkPalette().box.secondary.toRgbaColor(),
            ),
            boxTertiary = ColorScheme(
                light = AuroraColors.lightPalette().box.tertiary.toRgbaColor(),
                dark = AuroraColors.darkPalette().box.tertiary.toRgbaColor(),
            ),
            boxQuaternary = ColorScheme(
                light = AuroraColors.lightPalette().box.quaternary.toRgbaColor(),
                dark = AuroraColors.darkPalette().box.quaternary.toRgbaColor(),
            ),
            textPrimary = ColorScheme(
                light = AuroraColors.lightPalette().text.primary.toRgbaColor(),
                dark = AuroraColors.darkPalette().text.primary.toRgbaColor(),
            ),
            textSecondary = ColorScheme(
                light = AuroraColors.lightPalette().text.secondary.toRgbaColor(),
                dark = AuroraColors.darkPalette().text.secondary.toRgbaColor(),
            ),
            textQuaternary = ColorScheme(
                light = AuroraColors.lightPalette().text.quaternary.toRgbaColor(),
                dark = AuroraColors.darkPalette().text.quaternary.toRgbaColor(),
            ),
            textAccent = ColorScheme(
                light = AuroraColors.lightPalette().text.accent.toRgbaColor(),
                dark = AuroraColors.darkPalette().text.accent.toRgbaColor(),
            ),
            textPositive = ColorScheme(
                light = AuroraColors.lightPalette().text.positive.toRgbaColor(),
                dark = AuroraColors.darkPalette().text.positive.toRgbaColor(),
            ),
            textNegative = ColorScheme(
                light = AuroraColors.lightPalette().text.negative1.toRgbaColor(),
                dark = AuroraColors.darkPalette().text.negative1.toRgbaColor(),
            ),
            textOnColorWhite = ColorScheme(
                light = AuroraColors.lightPalette().text.onColorWhite.toRgbaColor(),
                dark = AuroraColors.darkPalette().text.onColorWhite.toRgbaColor(),
            ),
            boxPositiveDefault = ColorScheme(
                light = AuroraColors.lightPalette().box.positiveDefault.toRgbaColor(),
                dark = AuroraColors.darkPalette().box.positiveDefault.toRgbaColor(),
            ),
            boxPositiveSelected = ColorScheme(
                light = AuroraColors.lightPalette().box.positiveSelected.toRgbaColor(),
                dark = AuroraColors.darkPalette().box.positiveSelected.toRgbaColor(),
            ),
            boxNegativeDefault = ColorScheme(
                light = AuroraColors.lightPalette().box.negativeDefault.toRgbaColor(),
                dark = AuroraColors.darkPalette().box.negativeDefault.toRgbaColor(),
            ),
            boxNegativeSelected = ColorScheme(
                light = AuroraColors.lightPalette().box.negativeSelected.toRgbaColor(),
                dark = AuroraColors.darkPalette().box.negativeSelected.toRgbaColor(),
            ),
            boxAccentDefault = ColorScheme(
                light = AuroraColors.lightPalette().box.accentDefault.toRgbaColor(),
                dark = AuroraColors.darkPalette().box.accentDefault.toRgbaColor(),
            ),
            boxAccentPressed = ColorScheme(
                light = AuroraColors.lightPalette().box.accentPressed.toRgbaColor(),
                dark = AuroraColors.darkPalette().box.accentPressed.toRgbaColor(),
            ),
        )
    )
}

/**
 * The middleware is created on first composition and reused afterwards, so later arguments are
 * ignored. The default scope comes from its own rememberCoroutineScope and is cancelled when the
 * caller leaves the composition.
 */
@Composable
private fun rememberDXchartsMessagingMiddleware(
    action: (ChartFeature.Action) -> Unit,
    viewState: Flow<ChartFeature.ChartState>,
    events: Flow<ChartFeature.ChartEvent>,
    colors: Colors,
    scope: CoroutineScope = rememberCoroutineScope(),
) = remember {
    DXchartsMessagingMiddleware(
        scope = scope,
        onIntentToStore = action,
        state = viewState,
        labels = events,
        colors = colors,
    )
}

/**
 * Converting to sRGB first means the components are sRGB values whatever colour space the source
 * colour uses. They are passed in red, green, blue, alpha order.
 */
private fun androidx.compose.ui.graphics.Color.toRgbaColor(): RgbColor {
    val color = this.convert(ColorSpaces.Srgb)
    return RgbColor(color.red, color.green, color.blue, color.alpha)
}

/**
 * Returns a lambda with a ContentDrawScope receiver, so drawLine and toPx use the scope of the
 * draw call. The colour and width are fixed when the drawer is created.
 */
private fun makeSeparatorDrawer(
    color: Color,
    width: Dp,
): ContentDrawScope.(Offset, Offset) -> Unit = { start: Offset, end: Offset ->
    drawLine(
        color = color,
        start = start,
        end = end,
        strokeWidth = width.toPx(),
    )
}
