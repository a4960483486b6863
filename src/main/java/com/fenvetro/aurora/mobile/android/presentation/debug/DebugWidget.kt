/*
 * Renders a debug entry point over the screen and a bottom-sheet menu of toggles backed by
 * DebugViewModel. DebugWidget starts two collectors. One routes navigation events to
 * NavigationEventCollector and the other routes effects to ClipboardEventCollector. It then hands
 * the view model's state and action callback to DebugWidgetContent. That content shows either a
 * corner bug button or an invisible touch area, depending on isDebugModeEnabled. Tapping the
 * button opens a sheet through the global modal bottom sheet state; every row in the sheet only
 * forwards an Input to the view model, so all changes come back through the state flow.
 */
package com.fenvetro.aurora.mobile.android.presentation.debug

import android.view.MotionEvent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.AddToHomeScreen
import androidx.compose.material.icons.rounded.ArrowRightAlt
import androidx.compose.material.icons.rounded.BugReport
import androidx.compose.material.icons.rounded.CandlestickChart
import androidx.compose.material.icons.rounded.ConnectedTv
import androidx.compose.material.icons.rounded.ContentCopy
import androidx.compose.material.icons.rounded.Home
import androidx.compose.material.icons.rounded.Login
import androidx.compose.material.icons.rounded.NoEncryption
import androidx.compose.material.icons.rounded.WifiTethering
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.fenvetro.aurora.mobile.android.interactors.connection.Connected
import com.fenvetro.aurora.mobile.android.interactors.connection.Connecting
import com.fenvetro.aurora.mobile.android.interactors.connection.Disconnected
import com.fenvetro.aurora.mobile.android.presentation.components.AppText
import com.fenvetro.aurora.mobile.android.presentation.views.bottomsheet.GlobalModalBottomSheetState
import app.core.IconScope
import app.core.GlobalModalBottomSheet
import app.core.LocalGlobalModalBottomSheetState
import com.fenvetro.aurora.mobile.android.R
import com.fenvetro.aurora.mobile.android.presentation.settings.GroupTitle
import app.core.ItemVector
import app.core.SheetScaffold
import app.core.SheetTopBar
import app.core.SwitchItem
import app.core.informationCircle
import app.core.verticalPadding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch

@Composable
fun DebugWidget(
    navController: NavController,
    modifier: Modifier = Modifier,
    model: DebugViewModel = hiltViewModel()
) {
    // Keyed on the view model, so collection restarts only when a different view model is passed
    // (receiveAsFlow hands out a new flow on every call).
    LaunchedEffect(model) {
        // Only Navigation events pass the filter; collect suspends for as long as this effect
        // stays in composition and is cancelled when the widget leaves it.
        model.receiveAsFlow().filterIsInstance<DebugViewModel.Navigation>().collect(navController.debugNavigationEventCollector())
    }
    val clipboardManager = LocalClipboardManager.current
    val context = LocalContext.current
    // A null key starts this collection once when the widget enters composition, so the clipboard
    // manager and context captured here are those of that first composition.
    LaunchedEffect(null) {
        model.effects.filterIsInstance<DebugViewModel.Effect>().collect(ClipboardEventCollector(clipboardManager, context))
    }
    // DebugWidgetContent is placed inside GlobalModalBottomSheet with sheet gestures enabled; the
    // sheet's own content is supplied later by openBottomSheet.
    GlobalModalBottomSheet(sheetGesturesEnabled = true) {
        // The State object itself is passed, not its value, so openBottomSheet can keep reading
        // the latest data after the click that opened the sheet.
        DebugWidgetContent(
            state = model.getState().collectAsState(),
            onInput = model.onAction,
            modifier = modifier
        )
    }
}

/**
 * Reads the collected state through a delegate, so a change of isDebugModeEnabled recomposes this
 * function and swaps the corner content between the button and the touch area.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
private fun DebugWidgetContent(
    state: State<DebugViewModel.Data>,
    onInput: (DebugViewModel.Input) -> Unit,
    modifier: Modifier = Modifier
) {
    val currentState by state
    // The sheet state and a scope tied to this composition are captured here because
    // openBottomSheet runs from a click callback, outside composition, where CompositionLocals
    // cannot be read.
    val modalBottomSheetState = LocalGlobalModalBottomSheetState.current
    val coroutineScope = rememberCoroutineScope()
    // When the widget is enabled, a dimmed bug icon in the corner opens the sheet. When it is
    // disabled, only an invisible 70dp area remains, and touches on it are forwarded as
    // DebugCounterClick.
    val content: @Composable BoxScope.() -> Unit = if (currentState.isDebugModeEnabled) {
        {
            // Alpha is ContentAlpha.disabled and the semantics mark the button invisible to
            // accessibility services, which is why the icon carries no content description.
            IconButton(
                onClick = {
                    openBottomSheet(
                        coroutineScope,
                        modalBottomSheetState,
                        state,
                        onInput
                    )
                },
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .alpha(ContentAlpha.disabled)
                    .semantics(properties = SemanticsPropertyReceiver::hideFromAccessibility),
                content = {
                    Icon(imageVector = Icons.Rounded.BugReport, contentDescription = null)
                }
            )
        }
    } else {
        {
            // Invisible touch area in the corner; touches are reported to the view model
            Box(
                modifier = Modifier
                    .size(70.dp)
                    .align(Alignment.BottomEnd)
                    .pointerInteropFilter(onTouchEvent = { onEventPointerDown(onInput, it) })
                    .semantics(properties = SemanticsPropertyReceiver::hideIconFromAccessibility)
            )
        }
    }
    // Both variants align themselves to BottomEnd, overriding the TopStart default, so the filled
    // Box puts them in the bottom end corner of the whole area the modifier allows.
    Box(
        modifier = modifier
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        content()
    }
}

/**
 * Launches show in the given scope; the content lambda reads viewStateFlow.value each time it
 * composes, so toggles made inside the open sheet appear as the view model's state updates rather
 * than staying at the click-time snapshot.
 */
private fun openBottomSheet(
    coroutineScope: CoroutineScope,
    modalBottomSheetState: GlobalModalBottomSheetState,
    viewStateFlow: State<DebugViewModel.Data>,
    onInput: (DebugViewModel.Input) -> Unit
) {
    coroutineScope.launch {
        // onClose hides through the sheetState handed to this lambda, launched in the same
        // composition scope as the show call.
        modalBottomSheetState.show { sheetState ->
            BottomSheetContent(
                state = viewStateFlow.value,
                onClose = { coroutineScope.launch { sheetState.hide() } },
                onInput = { onInput(it) }
            )
        }
    }
}

/**
 * Both extensions apply invisibleToUser, which is experimental in Compose UI and needs the opt-in;
 * one is used by the bug button, the other by the touch area.
 */
@OptIn(ExperimentalComposeUiApi::class)
private fun SemanticsPropertyReceiver.hideIconFromAccessibility() {
    invisibleToUser()
}

@OptIn(ExperimentalComposeUiApi::class)
private fun SemanticsPropertyReceiver.hideFromAccessibility() {
    invisibleToUser()
}

/**
 * Reports one DebugCounterClick per gesture: only ACTION_DOWN counts, while moves, ups and
 * extra-finger ACTION_POINTER_DOWN events, which actionMasked keeps distinct, are ignored.
 */
private fun onEventPointerDown(
    onInput: (DebugViewModel.Input) -> Unit,
    motionEvent: MotionEvent
): Boolean {
    if (motionEvent.actionMasked == MotionEvent.ACTION_DOWN) {
        onInput(DebugViewModel.Input.DebugCounterClick)
    }

    // Returning false reports the event as not handled by this filter, so the touch is not
    // consumed here.
    return false
}

/**
 * Builds the sheet from a Data snapshot passed by openBottomSheet; rows never change state
 * directly, each click or toggle sends one Input and the checked values shown come back from the
 * view model.
 */
@Composable
private fun BottomSheetContent(
    state: DebugViewModel.Data,
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
    onInput: (DebugViewModel.Input) -> Unit
) {
    // The column scrolls vertically because the rows, including the eight switches from
    // ChartsGroup, can be taller than the sheet; rows are spaced 4dp apart.
    SheetScaffold(
        { padding ->
            SheetTopBar(title = "Debug menu", contentPadding = padding, onClose = onClose)
        },
        modifier
    ) { padding ->
        Column(
            modifier = Modifier
                .padding(verticalPadding(padding))
                .fillMaxWidth()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            GroupTitle("Connection")
            ItemVector(
                title = "Connection State",
                icon = Icons.Rounded.WifiTethering,
                content = {
                    Text(
                        text = when (state.connectionState) {
                            is Connected -> "Connected"
                            is Connecting -> "Connecting"
                            is Disconnected -> "Disconnected"
                            // Covering null alongside the three subtypes keeps this when
                            // expression exhaustive for a nullable connection state.
                            null -> "N/A"
                        },
                        color = colorResource(R.color.debug_text),
                        fontSize = 20.sp
                    )
                }
            )
            SwitchItem(
                title = "Env selector enabled",
                icon = Icons.Rounded.ArrowRightAlt,
                checked = state.isEnvSelectorEnabled,
                onToggle = { onInput(DebugViewModel.Input.SwitchEnvSelector) }
            )
            // With no selected environment both safe calls yield null and the string template
            // renders them, giving the text "null (null)".
            ItemVector(
                title = "Server",
                icon = Icons.Rounded.ConnectedTv,
                onClick = { onInput(DebugViewModel.Input.SelectServer) },
                content = {
                    AppText(
                        text = "${state.selectedEnv?.serverName} (${state.selectedEnv?.apiVersion})",
                        color = colorResource(R.color.debug_text),
                        fontSize = 20.sp,
                        maxLines = 1
                    )
                }
            )
            ItemVector(
                title = "Add server",
                icon = Icons.Rounded.AddToHomeScreen,
                onClick = { onInput(DebugViewModel.Input.AddServer) }
            )
            GroupTitle("Login")
            SwitchItem(
                title = "Login via web portal",
                icon = Icons.Rounded.Login,
                checked = state.isWebViewLoginEnabled,
                onToggle = { onInput(DebugViewModel.Input.SwitchWebLogin) }
            )
            SwitchItem(
                title = "Signup screen enabled",
                icon = Icons.Rounded.Login,
                checked = state.isSignupScreenEnabled,
                onToggle = { onInput(DebugViewModel.Input.SwitchSignup) }
            )
            SwitchItem(
                title = "Simplified Login",
                icon = Icons.Rounded.NoEncryption,
                checked = state.isSimplifiedLoginEnabled,
                onToggle = { onInput(DebugViewModel.Input.SwitchSimplifiedLogin) }
            )
            GroupTitle("Home screen")
            SwitchItem(
                title = "Show Home Screen",
                icon = Icons.Rounded.Home,
                checked = state.isHomeScreenEnabled,
                onToggle = { onInput(DebugViewModel.Input.NewHomeScreenActive) }
            )
            // ChartsGroup emits its title and switches straight into this Column, so they share
            // its spacing and scroll.
            ChartsGroup(state, onInput)
            GroupTitle("Attrs")
            // The row only sends CopyPushToken; the clipboard write and toast happen in
            // ClipboardEventCollector when a CopyPushTokenToClipboard effect is collected. A
            // missing token shows N/A, and a long token is cut with an ellipsis on one line.
            ItemVector(
                title = "Push token",
                icon = Icons.Rounded.ContentCopy,
                onClick = { onInput(DebugViewModel.Input.CopyPushToken) },
                subtitle = "Click to copy to clipboard",
                content = {
                    Text(
                        text = state.pushToken ?: "N/A",
                        modifier = Modifier.padding(start = 5.dp),
                        color = colorResource(R.color.debug_text),
                        fontSize = 20.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            )
        }
    }
}

/**
 * Has no layout of its own, so the caller decides arrangement; each of the eight switches maps one
 * Data flag to one Input, with the TradingView flags first, then the DXcharts flags, then
 * instrument info.
 */
@Composable
private fun ChartsGroup(
    state: DebugViewModel.Data,
    onInput: (DebugViewModel.Input) -> Unit
) {
    GroupTitle("Charts")
    SwitchItem(
        title = "Enable Trading View",
        icon = Icons.Rounded.CandlestickChart,
        checked = state.isTradingViewChartsEnabled,
        onToggle = { onInput(DebugViewModel.Input.SwitchTradingViewCharts) }
    )
    SwitchItem(
        title = "Position Indicators on TV",
        icon = Icons.Rounded.CandlestickChart,
        checked = state.isTradingViewPositionIndicatorsFeatureEnabled,
        onToggle = { onInput(DebugViewModel.Input.SwitchTradingViewPositionIndicators) }
    )
    SwitchItem(
        title = "Order Indicators on TV",
        icon = Icons.Rounded.CandlestickChart,
        checked = state.isTradingViewOrderIndicatorsFeatureEnabled,
        onToggle = { onInput(DebugViewModel.Input.SwitchTradingViewOrderIndicators) }
    )
    SwitchItem(
        title = "Save Layout of TV",
        icon = Icons.Rounded.CandlestickChart,
        checked = state.isTradingViewLayoutSavingEnabled,
        onToggle = { onInput(DebugViewModel.Input.SwitchTradingViewLayoutSaving) }
    )
    SwitchItem(
        title = "Show DXcharts",
        icon = Icons.Rounded.CandlestickChart,
        checked = state.isDXchartsEnabled,
        onToggle = { onInput(DebugViewModel.Input.SwitchDXchartsEnabled) }
    )
    SwitchItem(
        title = "Position Indicators on DXc",
        icon = Icons.Rounded.CandlestickChart,
        checked = state.isDXchartsPositionIndicatorsFeatureEnabled,
        onToggle = { onInput(DebugViewModel.Input.SwitchDXchartsPositionIndicators) }
    )
    SwitchItem(
        title = "Order Indicators on DXc",
        icon = Icons.Rounded.CandlestickChart,
        checked = state.isDXchartsOrderIndicatorsFeatureEnabled,
        onToggle = { onInput(DebugViewModel.Input.SwitchDXchartsOrderIndicators) }
    )
    // Unlike the other rows, this one uses the informationCircle icon from IconScope rather than a
    // Material icon.
    SwitchItem(
        title = "Enable Instrument Info",
        icon = IconScope.informationCircle,
        checked = state.isInstrumentInfoEnabled,
        onToggle = { onInput(DebugViewModel.Input.SwitchInstrumentInfoEnabled) }
    )
}
