package com.fenvetro.aurora.mobile.android.presentation.positions.net_positions

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

import app.core.CloseButtonSheet

/**
 * Bottom sheet for closing every position; the count shown comes from data.positionsCount.
 */
class CloseAllSheetContent(
    private val data: NetPositionsViewModel.Data,
    private val onAction: State<(NetPositionsViewModel.Input) -> Unit>,
) {

    @Composable
    fun content(scope: ColumnScope, sheetState: ModalBottomSheetState) {
        val positionCount = data.positionsCount
        CloseButtonSheet.show(
            count = positionCount,
            onSoftButtonClick = { onSoftButtonClick() },
            onConfirm = { onConfirmClick() },
        )
    }

    private fun onSoftButtonClick() {
        // The soft button only requests closing all; nothing is closed until ConfirmCloseAll is
        // sent.
        onAction.value.invoke(
            NetPositionsViewModel.Input.CloseAll(
                source = NetPositionsViewModel.Input.ClickSource.SOFT_BUTTON
            )
        )
    }

    private fun onConfirmClick() {
        onAction.value.invoke(NetPositionsViewModel.Input.ConfirmCloseAll)
    }
}
