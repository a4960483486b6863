package app.core

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import com.vanpra.composematerialdialogs.MaterialDialog
import com.vanpra.composematerialdialogs.MaterialDialogState
import com.vanpra.composematerialdialogs.datetime.date.datepicker
import java.time.LocalDateTime

/**
 * The Good-Till-Date picker of the order entry screens, drawn while [state] is shown (state.show()):
 * a date picker starting at [initialDate]'s day, done and cancel buttons; done hands the picked day at
 * [initialDate]'s time of day to [onDone] and closes the dialog, cancel just closes it.
 */
@Composable
fun DateTimeDialog(
    state: MaterialDialogState,
    title: String,
    cancelButtonTitle: String,
    doneButtonTitle: String,
    editButtonTitle: String,
    initialDate: LocalDateTime,
    onDone: (LocalDateTime) -> Unit,
) {
    var picked by remember(initialDate) { mutableStateOf(initialDate.toLocalDate()) }
    MaterialDialog(dialogState = state, buttons = {
        positiveButton(doneButtonTitle, onClick = {
            onDone(picked.atTime(initialDate.toLocalTime()))
            state.hide()
        })
        negativeButton(cancelButtonTitle, onClick = { state.hide() })
    }) {
        datepicker(initialDate = initialDate.toLocalDate(), title = title, colors = auroraDatePickerColors()) { date ->
            picked = date
        }
    }
}
