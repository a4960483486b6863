/*
 * Builds the trading screen's top bar in Compose. It has a back button, an optional rotate button
 * and an overflow menu. The public toolbar composable takes all its flags and callbacks from the
 * caller. It passes back presses straight through and sends rotate clicks to the screen state
 * handler. The overflow menu keeps its own open/closed flag and closes itself before it runs an
 * entry's action. The chart-type entry changes nothing itself; it opens a picker in the app-wide
 * modal bottom sheet, and the picker reports the chosen library through the caller's callback.
 */
package com.fenvetro.aurora.mobile.android.presentation.trading.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenvetro.aurora.mobile.android.presentation.trading.TradingScreenStateHandler
import com.fenvetro.aurora.mobile.model.trading.ChartLibrary
import kotlinx.coroutines.launch
import androidx.compose.material.MaterialTheme
import app.core.ArrowLeft
import app.core.AuroraModernToolbar
import app.core.ChevronRight
import app.core.IconScope
import app.core.IconScope20
import app.core.Icons24
import app.core.IconsCollection
import com.fenvetro.aurora.mobile.android.presentation.views.LocalGlobalModalBottomSheet
import app.core.StringResources
import app.core.ToolbarIconButton
import app.core.ToolbarNavigationButton
import app.core.TradingScreenChartPicker
import app.core.dotsVertical
import app.core.getArrowPathRoundedSquareIcon

/**
 * Stateless apart from the menu flag: the caller decides whether the rotate button and each menu
 * entry are shown.
 */
@Composable
internal fun TradingScreenToolbar(
    title: String,
    onBackPress: () -> Unit,
    onOpenInstrumentInfo: () -> Unit,
    onSwitchChartLibrary: (ChartLibrary) -> Unit,
    showFirstItem: Boolean,
    showNavigationIcon: Boolean,
    showSecondItem: Boolean,
    library: ChartLibrary?,
    screenState: TradingScreenStateHandler,
    modifier: Modifier = Modifier,
) {
    // Computed on each recomposition, so a rotate click sends the value captured at the latest
    // composition, not one read at click time.
    val rotation = rotationDegrees(screenState)

    AuroraModernToolbar(
        title = title,
        modifier = modifier,
        navigationIcon = {
            ToolbarNavigationButton(
                icon = IconsCollection.ArrowLeft,
                size = 24.dp,
                onClick = onBackPress,
            )
        },
        actions = {
            if (showNavigationIcon) {
                // Gated on showNavigationIcon, while the back arrow above is always drawn.
                ToolbarIconButton(
                    icon = IconScope20.getArrowPathRoundedSquareIcon(),
                    size = 24.dp,
                    onClick = { screenState.clickOnRotate(rotation) },
                )
            }

            TradingScreenToolbarDropdown(showFirstItem, showSecondItem, library, onOpenInstrumentInfo, onSwitchChartLibrary)
        },
    )
}

@Composable
private fun TradingScreenToolbarDropdown(
    showFirstItem: Boolean,
    showSecondItem: Boolean,
    library: ChartLibrary?,
    onOpenInstrumentInfo: () -> Unit,
    onSwitchChartLibrary: (ChartLibrary) -> Unit,
) {
    // With both flags false nothing is drawn, not even the dots button. Because remember sits
    // inside this branch, the expanded flag is dropped when the branch leaves composition and
    // starts closed when it comes back.
    if (showFirstItem || showSecondItem) {
        var expanded by remember { mutableStateOf(false) }
        val state = LocalGlobalModalBottomSheet.current
        val scope = rememberCoroutineScope()

        // Tapping the dots toggles the menu, so a second tap closes it, as does a tap outside
        // through onDismissRequest.
        ToolbarIconButton(
            icon = IconScope.dotsVertical,
            onClick = { expanded = !expanded },
        )

        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false },
            modifier = Modifier
                .padding(vertical = 8.dp)
                .clip(RoundedCornerShape(8.dp)),
        ) {
            if (showFirstItem) {
                TradingScreenToolbarDropdownItem(stringResource(StringResources.OPEN_AS_STOCKS)) {
                    // Each entry resets expanded before its action, so the menu is closed whatever
                    // the action then shows.
                    expanded = false
                    onOpenInstrumentInfo()
                }
            }

            if (showSecondItem) {
                TradingScreenToolbarDropdownItem(stringResource(StringResources.CHART_TYPE)) {
                    expanded = false

                    // Launched in a scope from rememberCoroutineScope, which is cancelled when
                    // this composable leaves composition; the picker's onClose hides the sheet
                    // through the same scope.
                    scope.launch {
                        // The picker lives in the global bottom sheet and hides that sheet on dismiss
                        state.show { sheetState ->
                            TradingScreenChartPicker(
                                library = library,
                                onClose = { scope.launch { sheetState.hide() } },
                                onSwitchChartLibrary = onSwitchChartLibrary,
                            )
                        }
                    }
                }
            }
        }
    }
}

@Composable
private fun TradingScreenToolbarDropdownItem(title: String, onClick: () -> Unit) {
    DropdownMenuItem(onClick = onClick) {
        // The 218 dp minimum keeps rows wide even when the title is short.
        Row(
            modifier = Modifier.widthIn(min = 218.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            Text(
                text = title,
                color = MaterialTheme.colors.onSurface,
                style = MaterialTheme.typography.body1,
            )
            // Weight 1 takes all leftover width in the row, pushing the chevron to the far end
            // while the title stays at the start.
            Spacer(modifier = Modifier.weight(1f))
            // The content description is null, so accessibility services read only the title text
            // for this row.
            Icon(
                imageVector = Icons24.ChevronRight,
                contentDescription = null,
                tint = MaterialTheme.colors.onSurface,
            )
        }
    }
}
