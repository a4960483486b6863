/*
 * Stand-in for compose-material-dialogs "core" (io.github.vanpra.compose-material-dialogs), written here from
 * the app's calls. The registry serves only 0.5.1, whose date picker needs an accompanist-pager older than the
 * one the app's own pager code needs, so no served version runs; this holds only the members the app calls:
 * MaterialDialogState (show/hide), rememberMaterialDialogState, MaterialDialog with its buttons row
 * (positiveButton/negativeButton). A button only runs its onClick; closing is the caller's (hide()).
 */
package com.vanpra.composematerialdialogs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog

/** Whether a [MaterialDialog] is on screen. */
class MaterialDialogState(initialValue: Boolean = false) {
    var showing by mutableStateOf(initialValue)
        private set

    fun show() {
        showing = true
    }

    fun hide() {
        showing = false
    }
}

@Composable
fun rememberMaterialDialogState(initialValue: Boolean = false): MaterialDialogState =
    remember { MaterialDialogState(initialValue) }

/** What a dialog's content is drawn in (the pickers are its extensions). */
class MaterialDialogScope internal constructor(val dialogState: MaterialDialogState)

/** The dialog's button row. */
class MaterialDialogButtons internal constructor(val dialogState: MaterialDialogState) {
    @Composable
    fun positiveButton(text: String, textStyle: TextStyle = MaterialTheme.typography.button, onClick: () -> Unit = {}) =
        TextButton(onClick = onClick) { Text(text, style = textStyle) }

    @Composable
    fun negativeButton(text: String, textStyle: TextStyle = MaterialTheme.typography.button, onClick: () -> Unit = {}) =
        TextButton(onClick = onClick) { Text(text, style = textStyle) }
}

/** Shows [content] above its [buttons] in a dialog while [dialogState] is showing; back or a tap outside calls [onCloseRequest]. */
@Composable
fun MaterialDialog(
    dialogState: MaterialDialogState = rememberMaterialDialogState(),
    onCloseRequest: (MaterialDialogState) -> Unit = { it.hide() },
    buttons: @Composable MaterialDialogButtons.() -> Unit = {},
    content: @Composable MaterialDialogScope.() -> Unit,
) {
    if (!dialogState.showing) return
    Dialog(onDismissRequest = { onCloseRequest(dialogState) }) {
        Surface(shape = MaterialTheme.shapes.medium) {
            Column {
                MaterialDialogScope(dialogState).content()
                Row(Modifier.fillMaxWidth().padding(8.dp), horizontalArrangement = Arrangement.End) {
                    MaterialDialogButtons(dialogState).buttons()
                }
            }
        }
    }
}
