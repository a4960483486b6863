/*
 * Wraps a Material ModalBottomSheetState whose content is held in Compose state and can be
 * replaced, so one sheet can show different content over time. show installs new content wrapped
 * with a dismissal watcher and back-press handling, then opens the sheet. hide resets the content
 * to a near-empty placeholder and then closes the sheet. Both calls suspend on the sheet's own
 * show or hide.
 */
package com.fenvetro.aurora.mobile.android.presentation.views.bottomsheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fenvetro.aurora.mobile.android.presentation.utils.BackPressHandler

class GlobalModalBottomSheetState(val sheetState: ModalBottomSheetState) {

    @OptIn(ExperimentalMaterialApi::class)
    private val sheetContentState = mutableStateOf<@Composable ColumnScope.(ModalBottomSheetState) -> Unit>({
        EmptySheetContent()
    })

    @OptIn(ExperimentalMaterialApi::class)
    var sheetContent: @Composable ColumnScope.(ModalBottomSheetState) -> Unit
        get() = sheetContentState.value
        set(value) {
            sheetContentState.value = value
        }

    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    private fun EmptySheetContent() {
        Column(
            modifier = Modifier.defaultMinSize(
                minHeight = 0.5.dp
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {}
    }

    @OptIn(ExperimentalMaterialApi::class)
    suspend fun hide() {
        // The content is swapped before hiding, so the watcher installed by show leaves
        // composition along with the old content.
        sheetContent = { EmptySheetContent() }
        sheetState.hide()
    }

    @OptIn(ExperimentalMaterialApi::class)
    suspend fun show(content: @Composable ColumnScope.(ModalBottomSheetState) -> Unit) {
        // Delegates to the full overload with a dismissal callback that does nothing.
        show(
            onDismiss = {},
            content = content
        )
    }

    @OptIn(ExperimentalMaterialApi::class)
    suspend fun show(
        onDismiss: (backPressed: Boolean) -> Unit,
        content: @Composable ColumnScope.(ModalBottomSheetState) -> Unit
    ) {
        // Both flags are created for each call and captured by the new content lambda, so every
        // show starts with fresh tracking.
        val wasVisible = mutableStateOf(false)
        val backPressed = mutableStateOf(false)

        sheetContent = {
            // Report the dismissal once the sheet has been shown and is hidden again
            LaunchedEffect(sheetState.currentValue) {
                // The effect is keyed on currentValue, so it reruns each time the sheet settles in
                // a new state. Its first run, while the sheet is still hidden, leaves wasVisible
                // false and reports nothing. Example: opening the sheet and then swiping it down
                // calls onDismiss(false); a back press sets backPressed first, so the sheet closes
                // with onDismiss(true).
                if (sheetState.isVisible) {
                    wasVisible.value = true
                }
                if (!sheetState.isVisible && wasVisible.value) {
                    onDismiss(backPressed.value)
                }
            }
            BackPressHandler(
                onBackPress = {
                    backPressed.value = true
                    sheetState.hide()
                }
            )
            content(it)
        }
        // The content is set first, so the sheet opens already showing it.
        sheetState.show()
    }
}
