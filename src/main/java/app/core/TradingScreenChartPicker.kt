/*
 * Shows a bottom sheet where the user picks one of two chart libraries, with the current one
 * marked as selected. The public composable builds a header with a close action and passes one
 * fixed library per row to the private item composable. Each item compares its own library with
 * the current one to set its selected state. Tapping a row calls onClose first and then
 * onSwitchChartLibrary with that row's library, so the sheet is dismissed before the switch is
 * requested.
 */
package app.core

import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.fenvetro.aurora.mobile.model.trading.ChartLibrary

/**
 * Passing null for library is allowed and leaves both rows unselected. The caller owns what
 * happens after onClose, such as hiding the sheet.
 */
@Composable
internal fun TradingScreenChartPicker(
    library: ChartLibrary?,
    onClose: () -> Unit,
    onSwitchChartLibrary: (ChartLibrary) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The header and the body each get their own padding from BottomSheet, and each applies it to
    // its own content.
    BottomSheet(
        header = { padding ->
            BottomSheetHeaderText(
                text = stringResource(StringResources.chartPickerTitle),
                onClose = onClose,
                contentPadding = padding,
            )
        },
        modifier = modifier.fillMaxWidth(),
    ) { padding ->
        Column(
            modifier = Modifier.padding(padding),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // Both rows use the same callback order, close then switch. The `it` passed to the
            // lambda is the row's own itemLibrary, supplied by the item's onClick.
            TradingScreenChartPickerItem(
                library = library,
                itemLibrary = ChartLibrary.DXcharts,
                title = stringResource(StringResources.dxchartsTitle),
                subtitle = stringResource(StringResources.dxchartsSubtitle),
                painter = painterResource(IconRes.dxcharts),
                onLibrarySelected = {
                    onClose()
                    onSwitchChartLibrary(it)
                },
            )
            TradingScreenChartPickerItem(
                library = library,
                itemLibrary = ChartLibrary.TradingView,
                title = stringResource(StringResources.tradingViewTitle),
                subtitle = stringResource(StringResources.tradingViewSubtitle),
                painter = painterResource(IconRes.tradingView),
                onLibrarySelected = {
                    onClose()
                    onSwitchChartLibrary(it)
                },
            )
        }
    }
}

@Composable
private fun TradingScreenChartPickerItem(
    library: ChartLibrary?,
    itemLibrary: ChartLibrary,
    title: String,
    subtitle: String,
    painter: Painter,
    onLibrarySelected: (ChartLibrary) -> Unit,
) {
    // Plain equality against a nullable value, so a null library, or any value other than this
    // row's, gives false.
    val isSelected = library == itemLibrary
    // With enabled fixed to true, the row that is already selected can still be tapped. Doing so
    // closes the sheet and sends the same library again. The image modifiers draw a 2 dp circular
    // border, then a 2 dp gap, then the clipped icon.
    SelectListItem(
        selected = isSelected,
        enabled = true,
        onClick = { onLibrarySelected(itemLibrary) },
        verticalAlignment = Alignment.CenterVertically,
        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 10.dp),
        leadingContent = {
            Image(
                modifier = Modifier
                    .border(2.dp, AppTheme.colors.palette.border, CircleShape)
                    .padding(2.dp)
                    .clip(CircleShape),
                painter = painter,
                contentDescription = null,
            )
        },
        text = {
            Text(subtitle)
        },
        supportingContent = {
            Text(title)
        },
    )
}
