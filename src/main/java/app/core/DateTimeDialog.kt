package app.core

import androidx.compose.runtime.Composable
import com.vanpra.composematerialdialogs.MaterialDialog
import com.vanpra.composematerialdialogs.datetime.date.datepicker
import java.time.LocalDateTime

/**
 * The Good-Till-Date picker of the order entry screens, drawn by [state] (shown with
 * state.show()): a date picker starting at [initialDate]'s day, done and cancel buttons; done
 * hands the picked day at [initialDate]'s time of day to [onDone].
 */
@Composable
fun DateTimeDialog(
    state: MaterialDialog,
    title: String,
    cancelButtonTitle: String,
    doneButtonTitle: String,
    editButtonTitle: String,
    initialDate: LocalDateTime,
    onDone: (LocalDateTime) -> Unit,
) {
    state.build(buttons = {
        positiveButton(doneButtonTitle)
        negativeButton(cancelButtonTitle)
    }) {
        datepicker(initialDate = initialDate.toLocalDate(), title = title) { date ->
            onDone(date.atTime(initialDate.toLocalTime()))
        }
    }
}
