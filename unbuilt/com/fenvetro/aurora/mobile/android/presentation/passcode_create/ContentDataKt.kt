/*
 * Builds the passcode-creation screen from its state: isConfirmation switches the title between
 * entering a new passcode and repeating it, and hasError shows a mismatch subtitle. Cursor moves
 * and menu clicks go back through onAction as CursorMoved and Continue actions.
 */
package com.fenvetro.aurora.mobile.android.presentation.passcode_create

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.fenvetro.aurora.mobile.android.presentation.passcode_create.PasscodeCreateViewModel.Action
import com.fenvetro.aurora.mobile.android.presentation.passcode_create.PasscodeCreateViewModel.Data
import com.fenvetro.aurora.mobile.android.presentation.views.passcode.PasscodeContent
import app.core.StringRes

@Composable
internal fun `ContentData`(
    data: Data,
    onAction: (Action) -> Unit,
    modifier: Modifier = Modifier,
) {
    val title = if (data.isConfirmation) stringResource(StringRes.repeatPasscode) else stringResource(
        StringRes.enterNewPasscode)
    // hasError is checked on its own, so the mismatch message shows in either step whenever the
    // flag is set.
    val subtitle = if (data.hasError) stringResource(StringRes.passcodesDoNotMatch) else ""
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
