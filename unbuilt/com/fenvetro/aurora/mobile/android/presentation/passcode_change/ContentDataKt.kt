/*
 * Turns the passcode-change state into the shared PasscodeContent view: the phase picks the title,
 * and a wrong entry in the current or validation phase picks an error subtitle. User input comes
 * back as Action values through onAction.
 */
package com.fenvetro.aurora.mobile.android.presentation.passcode_change

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.fenvetro.aurora.mobile.android.presentation.passcode_change.PasscodeChangeViewModel.Action
import com.fenvetro.aurora.mobile.android.presentation.passcode_change.PasscodeChangeViewModel.Data
import com.fenvetro.aurora.mobile.android.presentation.views.passcode.PasscodeContent
import app.core.StringRes

@Composable
internal fun `ContentData`(
    data: Data,
    onAction: (Action) -> Unit,
    modifier: Modifier = Modifier,
) {
    // This is a when expression, so it has to cover every phase; Current and Validation are
    // matched by type because they carry data, while New is matched by equality.
    val title = when (data.phase) {
        is Data.Phase.Current -> stringResource(StringRes.enterCurrentPasscode)
        Data.Phase.New -> stringResource(StringRes.enterNewPasscode)
        is Data.Phase.Validation -> stringResource(StringRes.repeatPasscode)
    }
    // An error subtitle appears only for a wrong entry. For example, a wrong current passcode with
    // attemptsLeft 2 puts that count into the message, and the New phase always gets an empty
    // subtitle.
    val subtitle = when {
        data.phase is Data.Phase.Current && data.phase.isWrong -> {
            stringResource(StringRes.wrongPasscodeAttemptsLeft, data.phase.attemptsLeft)
        }
        data.phase is Data.Phase.Validation && data.phase.isWrong -> stringResource(StringRes.passcodesDoNotMatch)
        else -> ""
    }
    // Only the passcode length is passed on, not its digits; cursor moves and menu clicks become
    // CursorMoved and Continue actions.
    PasscodeContent(
        title = title,
        subtitle = subtitle,
        passcodeLength = data.passcode.length,
        cursorPosition = data.cursorPosition,
        isLoading = data.isLoading,
        false,
        onCursorMoved = { onAction(Action.CursorMoved(it)) },
        onMenuItemClick = { onAction(Action.Continue) },
        onBuyClick = { },
        modifier = modifier,
    )
}
