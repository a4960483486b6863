/*
 * Shows the bottom sheet for closing one position and sends its dismiss and confirm clicks to the
 * view model as inputs that carry that position. The content method and each click handler build
 * their own ClosePositionData from data.closePosition and its instrument name. Callbacks are read
 * from onAction when the click happens.
 */
package com.fenvetro.aurora.mobile.android.presentation.positions.net_positions

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

import com.fenvetro.aurora.mobile.android.presentation.positions.common.ClosePositionsBottomSheet
import com.fenvetro.aurora.mobile.android.repos.position.model.ClosePositionData

class ClosePositionsSheetContent(
    private val data: NetPositionsViewModel.Data,
    private val onAction: State<(NetPositionsViewModel.Input) -> Unit>,
) {

    @Composable
    fun content(scope: ColumnScope, sheetState: ModalBottomSheetState) {
        // closePosition must be non-null whenever this sheet is composed, or the !! throws a
        // NullPointerException.
        val closePositionData = ClosePositionData(data.closePosition!!, data.closePosition.instrument.name)

        ClosePositionsBottomSheet(
            closePositionData = closePositionData,
            onDismissClick = { onSoftButtonClick() },
            onCloseClick = { onConfirmClick() },
        )
    }

    private fun onSoftButtonClick() {
        // The same non-null requirement holds at click time; only this value's closePosition goes
        // into the dismiss input.
        val closePositionData = ClosePositionData(data.closePosition!!, data.closePosition.instrument.name)
        onAction.value.invoke(
            NetPositionsViewModel.Input.OnPositionCloseDismiss(
                source = NetPositionsViewModel.Input.ClickSource.SOFT_BUTTON,
                position = closePositionData.closePosition
            )
        )
    }

    private fun onConfirmClick() {
        // The confirm input carries only the closePosition, with no click source.
        val closePositionData = ClosePositionData(data.closePosition!!, data.closePosition.instrument.name)
        onAction.value.invoke(
            NetPositionsViewModel.Input.OnPositionCloseConfirmClick(
                position = closePositionData.closePosition
            )
        )
    }
}
