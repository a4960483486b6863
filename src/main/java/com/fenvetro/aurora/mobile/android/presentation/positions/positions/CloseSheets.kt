/*
 * Turns PositionsViewModel.Data into the two close-confirmation bottom sheets and sends the user's
 * choice back through onAction. Nothing here changes state itself. Both sheets report dismissal
 * with the SOFT_BUTTON source, and confirming sends the matching confirm input.
 */
package com.fenvetro.aurora.mobile.android.presentation.positions.positions

import androidx.compose.runtime.Composable
import com.fenvetro.aurora.mobile.android.presentation.positions.common.CloseAllPositionsBottomSheet
import com.fenvetro.aurora.mobile.android.presentation.positions.common.ClosePositionsBottomSheet
import com.fenvetro.aurora.mobile.android.repos.position.model.ClosePositionData

/** The confirmation sheet for closing data.closePosition. */
@Composable
internal fun CloseSheetContent(data: PositionsViewModel.Data, onAction: (PositionsViewModel.Input) -> Unit) {
    // With no closePosition nothing is drawn. The captured position is handed to both callbacks,
    // so dismiss and confirm name the same position the sheet shows.
    val position = data.closePosition ?: return
    // The sheet gets the position together with its instrument name for display.
    ClosePositionsBottomSheet(
        closePositionData = ClosePositionData(position, position.instrument.name),
        onDismissClick = { onAction(PositionsViewModel.Input.OnPositionCloseDismiss(PositionsViewModel.Input.ClickSource.SOFT_BUTTON, position)) },
        onCloseClick = { onAction(PositionsViewModel.Input.OnPositionCloseConfirmClick(position)) },
    )
}

/** The confirmation sheet for closing all data.closeAllPositions positions. */
@Composable
internal fun CloseAllSheetContent(data: PositionsViewModel.Data, onAction: (PositionsViewModel.Input) -> Unit) {
    // A null closeAllPositions is shown as a count of 0 rather than hiding the sheet.
    CloseAllPositionsBottomSheet(
        count = data.closeAllPositions ?: 0,
        onDismissClick = { onAction(PositionsViewModel.Input.OnCloseAllPositionsDismiss(PositionsViewModel.Input.ClickSource.SOFT_BUTTON)) },
        onCloseClick = { onAction(PositionsViewModel.Input.CloseAllPositionsConfirm) },
    )
}
