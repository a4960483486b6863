/*
 * Lets one app-wide Material bottom sheet show different content over time by holding a swappable
 * composable body next to its sheet state. show installs the caller's content, wrapped with
 * visibility tracking and back-press handling, then opens the sheet; hide resets the body to an
 * empty column and closes it.
 */
package com.fenvetro.aurora.mobile.android.presentation.views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.fenvetro.aurora.mobile.android.presentation.utils.BackPressHandler

class GlobalModalBottomSheetState(val sheetState: ModalBottomSheetState) {

    /**
     * Held in Compose snapshot state, so assigning a new lambda recomposes whatever renders the
     * sheet body.
     */
    var sheetContent by mutableStateOf<(@Composable ColumnScope.(ModalBottomSheetState) -> Unit)>(
        { EmptySheetContent() }
    )

    @Composable
    private fun EmptySheetContent() {
        Column(
            modifier = Modifier.defaultMinSize(minHeight = 0.5.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {}
    }

    suspend fun hide() {
        // The body is cleared before the close animation, so the sheet closes without the previous
        // content.
        sheetContent = { EmptySheetContent() }
        sheetState.hide()
    }

    suspend fun show(onDismissed: (Boolean) -> Unit, content: @Composable ColumnScope.(ModalBottomSheetState) -> Unit) {
        // The effect first runs while the sheet is still hidden, so this flag stops onDismissed
        // from firing before the sheet has actually opened.
        var wasVisible by mutableStateOf(false)
        // Set when the sheet is closed by a back press
        var dismissed by mutableStateOf(false)
        sheetContent = {
            LaunchedEffect(sheetState.currentValue) {
                if (sheetState.isVisible) {
                    wasVisible = true
                }
                if (!sheetState.isVisible && wasVisible) {
                    // Passes true only after a back press, and false for any other way the sheet
                    // closes.
                    onDismissed(dismissed)
                }
            }
            BackPressHandler {
                dismissed = true
                sheetState.hide()
            }
            content(it)
        }
        // Content is installed before opening, so the sheet opens with it already composed.
        sheetState.show()
    }

    suspend fun show(content: @Composable ColumnScope.(ModalBottomSheetState) -> Unit) =
        show(onDismissed = {}, content = content)
}
