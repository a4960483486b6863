/*
 * Shows the close-all-positions bottom sheet, taking the count from view-model data. Its dismiss
 * and close buttons become view-model inputs. Each click reads the current value of onAction, so a
 * replaced callback takes effect without rebuilding this object.
 */
package com.fenvetro.aurora.mobile.android.presentation.positions.net_positions

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

import com.fenvetro.aurora.mobile.android.presentation.positions.common.CloseAllPositionsBottomSheet

class CloseAllSheetContent(
    private val data: NetPositionsViewModel.Data,
    private val onAction: State<(NetPositionsViewModel.Input) -> Unit>,
) {

    @Composable
    fun content(scope: ColumnScope, sheetState: ModalBottomSheetState) {
        // A null closeAllPositions shows as a count of 0 rather than failing.
        val positionCount = data.closeAllPositions ?: 0
        CloseAllPositionsBottomSheet(
            count = positionCount,
            onDismissClick = { onSoftButtonClick() },
            onCloseClick = { onConfirmClick() },
        )
    }

    /**
     * The dismiss is tagged SOFT_BUTTON as its click source; the confirm input carries no source.
     */
    private fun onSoftButtonClick() {
        onAction.value.invoke(
            NetPositionsViewModel.Input.OnCloseAllPositionsDismiss(
                source = NetPositionsViewModel.Input.ClickSource.SOFT_BUTTON
            )
        )
    }

    private fun onConfirmClick() {
        onAction.value.invoke(NetPositionsViewModel.Input.OnCloseAllPositionsConfirm)
    }
}
