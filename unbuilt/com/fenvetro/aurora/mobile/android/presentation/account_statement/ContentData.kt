/*
 * Renders the loaded state of the account statement screen with Jetpack Compose: a toolbar, an
 * account picker, a period picker, an optional loading block and a generate button, all drawn from
 * one Data snapshot. Each user gesture becomes an AccountStatementAction passed to onAction, and
 * the screen keeps no selection state of its own. Whether a selector sheet or the date dialog is
 * open is also read from Data. A non-empty accounts or periods list opens the shared modal bottom
 * sheet, an empty one hides it, and a non-null datePicker shows the dialog. The launchers are
 * LaunchedEffects keyed on those fields, so they act only when that field's value changes, not on
 * every recomposition.
 */
package com.fenvetro.aurora.mobile.android.presentation.account_statement

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.fenvetro.aurora.mobile.android.R
import com.fenvetro.aurora.mobile.android.presentation.account_statement.AccountStatementViewModel.AccountStatementAction
import com.fenvetro.aurora.mobile.android.presentation.account_statement.view.SelectorBottomSheet
import com.fenvetro.aurora.mobile.android.presentation.views.AuroraButton
import com.fenvetro.aurora.mobile.android.presentation.views.GlobalModalBottomSheetState
import com.fenvetro.aurora.mobile.android.presentation.views.LocalModalBottomSheetState
import com.fenvetro.aurora.mobile.android.presentation.views.PlatformTypeBadge
import com.fenvetro.aurora.mobile.android.presentation.views.datetime.AuroraDatePickerDialog
import com.fenvetro.aurora.mobile.android.presentation.views.input.AuroraPicker
import com.fenvetro.aurora.mobile.android.presentation.views.toolbar.AuroraBasicToolbar
import com.vanpra.composematerialdialogs.rememberMaterialDialogState

/*
 * ------------------------------- Picker values -------------------------------
 */

@Composable
private fun AccountPickerValue(
    data: AccountStatementViewModel.Data,
    opaque: Boolean
) = Row(
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.CenterVertically
) {
    // The badge's opaque flag is passed in by ContentData as !data.isLoading, so it follows the
    // same loading state that enables the picker.
    PlatformTypeBadge(
        platformType = data.account.platformType,
        opaque = opaque
    )
    Spacer(Modifier.width(6.dp))
    // The resource is formatted with two arguments in order: the account key code, then the group
    // name.
    Text(stringResource(
        id = R.string.account_statement_account_value,
        data.account.accountKey.code,
        data.account.group.name
    ))
}

/*
 * ------------------------ Account selector bottom sheet ------------------------
 */

@Composable
private fun AccountSelectorBottomSheetLauncher(
    data: AccountStatementViewModel.Data,
    modalBottomSheetLocalState: GlobalModalBottomSheetState,
    onAction: (AccountStatementAction) -> Unit
) = LaunchedEffect(data.accounts) {
    // The effect re-runs only when data.accounts changes. A non-empty list means the selector
    // should be open, and an empty list means it should be closed.
    val selectorAccounts = data.accounts
    if (selectorAccounts.isNotEmpty()) {
        // If the sheet is already visible when a new non-empty list arrives, the sheet is not
        // shown again; a CloseAccountSelector action is sent instead.
        if (modalBottomSheetLocalState.sheetState.isVisible) {
            onAction(AccountStatementAction.CloseAccountSelector)
        } else {
            // Both a dismissal of the sheet and the sheet's own onDismiss send
            // CloseAccountSelector, so every way of closing the sheet is reported through
            // onAction.
            modalBottomSheetLocalState.show(
                onDismissed = { onAction(AccountStatementAction.CloseAccountSelector) },
                content = {
                    SelectorBottomSheet(
                        selectorItems = data.accounts,
                        sheetTitleResId = R.string.account_statement_account_selector_title,
                        checkIfSelected = { account -> account.accountKey.id == data.account.accountKey.id },
                        itemContent = { account, _, _ -> Text(account.accountKey.code) },
                        onItemPressed = remember(onAction) {
                            { account ->
                                onAction(AccountStatementAction.AccountSelectorItemPressed(account))
                            }
                        },
                        onDismiss = remember(onAction) {
                            { onAction(AccountStatementAction.CloseAccountSelector) }
                        },
                    )
                },
            )
        }
    } else {
        // This shares the global sheet state with the period launcher, so an empty account list
        // hides whichever sheet is currently shown.
        modalBottomSheetLocalState.hide()
    }
}

/*
 * --------------------- Period selector bottom sheet ---------------------
 */

@Composable
private fun PeriodSelectorBottomSheetLauncher(
    data: AccountStatementViewModel.Data,
    modalBottomSheetLocalState: GlobalModalBottomSheetState,
    onAction: (AccountStatementAction) -> Unit
) = LaunchedEffect(data.periods) {
    // Keyed on data.periods, this follows the same open, close and hide pattern as the account
    // launcher, using the period actions instead.
    val selectorAdapterItems = data.periods
    if (selectorAdapterItems.isNotEmpty()) {
        // A visible sheet at the moment a new non-empty list arrives leads to PeriodSelectorClosed
        // rather than a second show call.
        if (modalBottomSheetLocalState.sheetState.isVisible) {
            onAction(AccountStatementAction.PeriodSelectorClosed)
        } else {
            // Periods are marked selected by equality with data.period, while accounts are matched
            // by accountKey.id.
            modalBottomSheetLocalState.show(
                onDismissed = { onAction(AccountStatementAction.PeriodSelectorClosed) },
                content = {
                    SelectorBottomSheet(
                        selectorItems = data.periods,
                        sheetTitleResId = R.string.account_statement_period_selector_title,
                        checkIfSelected = { period -> period == data.period },
                        itemContent = { period, _, _ ->
                            Text(stringFromPeriod(period = period, context = LocalContext.current))
                        },
                        onItemPressed = remember(onAction) {
                            { period ->
                                onAction(AccountStatementAction.PeriodSelectorItemPressed(period))
                            }
                        },
                        onDismiss = remember(onAction) {
                            { onAction(AccountStatementAction.PeriodSelectorClosed) }
                        },
                    )
                },
            )
        }
    } else {
        // An empty periods list hides the shared sheet, even if the account selector is the one
        // showing.
        modalBottomSheetLocalState.hide()
    }
}

/*
 * --------------------------------- Content ---------------------------------
 */

@Composable
internal fun ContentData(
    data: AccountStatementViewModel.Data,
    onAction: (AccountStatementAction) -> Unit,
) {
    // One sheet state, taken from the composition local, is handed to both launchers, so at most
    // one selector sheet can be shown through it at a time.
    val modalBottomSheetLocalState = LocalModalBottomSheetState.current

    Scaffold(
        topBar = {
            AuroraBasicToolbar(
                title = { Text(stringResource(R.string.account_statement_title)) },
                navigationIcon = {
                    IconButton(onClick = remember(onAction) {
                        { onAction(AccountStatementAction.BackPressed) }
                    }) {
                        // The icon has a null content description.
                        Icon(Icons.Default.ArrowBack, null)
                    }
                },
            )
        },
    ) { paddings ->
        Column(
            Modifier.padding(paddings),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The launchers draw no layout of their own here; they only show or hide the sheet and
            // the dialog as Data changes.
            AccountSelectorBottomSheetLauncher(data, modalBottomSheetLocalState, onAction)
            PeriodSelectorBottomSheetLauncher(data, modalBottomSheetLocalState, onAction)
            DatePickerLauncher(data, onAction)

            // The account picker and the generate button are disabled while data.isLoading is
            // true, and the period picker follows the same rule.
            AuroraPicker(
                value = { AccountPickerValue(data, !data.isLoading) },
                label = AnnotatedString(stringResource(R.string.account_statement_account_label)),
                onClick = remember(onAction) {
                    { onAction(AccountStatementAction.OpenAccountSelector) }
                },
                modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
                enabled = !data.isLoading,
            )
            Spacer(Modifier.height(16.dp))
            // The displayed period text is built from the same helper that labels each item in the
            // period sheet, so the picker and the sheet show matching text.
            AuroraPicker(
                value = stringFromPeriod(
                    period = data.period,
                    context = LocalContext.current
                ),
                label = stringResource(R.string.account_statement_period_label),
                onClick = remember(onAction) {
                    { onAction(AccountStatementAction.PeriodSelectorPressed) }
                },
                modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                enabled = !data.isLoading,
            )

            // Both branches take weight 1f of the column, so the generate button stays at the
            // bottom whether or not the loading block is shown.
            if (data.isLoading) {
                // The Modifier.weight is created here in the Column scope and handed down, because
                // LoadingInfo has no ColumnScope receiver.
                LoadingInfo(
                    modifier = Modifier.weight(1f),
                    onCancel = remember(onAction) {
                        { onAction(AccountStatementAction.CancelLoadingPressed) }
                    }
                )
            } else {
                Spacer(Modifier.weight(1f).fillMaxHeight())
            }

            // GeneratePressed is only sent through onAction; the result of generating is not
            // handled in this file.
            AuroraButton(
                text = stringResource(R.string.account_statement_generate),
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
                enabled = !data.isLoading,
                onClick = remember(onAction) {
                    { onAction(AccountStatementAction.GeneratePressed) }
                },
            )
        }
    }
}

/**
 * Because the when is used as an expression over the enum, adding a new DatePickerGoal value will
 * not compile until a title branch is added here.
 */
@Composable
private fun getDatePickerGoalTitle(goal: AccountStatementViewModel.DatePickerGoal): String =
    when (goal) {
        AccountStatementViewModel.DatePickerGoal.START_DATE -> stringResource(R.string.account_statement_start_date)
        AccountStatementViewModel.DatePickerGoal.END_DATE -> stringResource(R.string.account_statement_end_date)
    }

@Composable
private fun DatePickerLauncher(
    data: AccountStatementViewModel.Data,
    onAction: (AccountStatementAction) -> Unit
) {
    // The dialog state starts hidden, so only the effect below opens it.
    val dialogState = rememberMaterialDialogState(false)
    // Keyed on data.datePicker, the effect shows the dialog when a picker request appears and
    // hides it when the request becomes null.
    LaunchedEffect(data.datePicker) {
        if (data.datePicker != null) {
            dialogState.show()
        } else {
            dialogState.hide()
        }
    }
    // The dialog is composed only while a request exists, and every value it shows comes from that
    // request.
    data.datePicker?.let { dat ->
        AuroraDatePickerDialog(
            dialogState = dialogState,
            pickedDate = dat.date,
            title = getDatePickerGoalTitle(dat.goal),
            description = stringResource(R.string.date_picker_description),
            validator = IntRange(dat.minYear, dat.maxYear),
            isDateEnabled = dat.isDateAllowed,
            onCancel = remember(onAction) {
                { onAction(AccountStatementAction.Dismiss) }
            },
            onChoose = remember(onAction) {
                { date ->
                    onAction(
                        AccountStatementAction.DateChosen(date)
                    )
                }
            }
        )
    }
}

/*
 * ------------------------------- Loading info -------------------------------
 */

@Composable
private fun LoadingInfo(
    onCancel: () -> Unit,
    modifier: Modifier = Modifier,
) = Column(
    modifier = modifier.fillMaxWidth(),
    verticalArrangement = Arrangement.Center,
    horizontalAlignment = Alignment.CenterHorizontally
) {
    // The spinner, message and cancel button are centred in whatever height the weight modifier
    // gives this column.
    CircularProgressIndicator(
        modifier = Modifier.size(38.dp),
        color = colorResource(R.color.progress_indicator),
        strokeWidth = 3.dp,
    )
    Text(
        text = stringResource(R.string.account_statement_loading),
        modifier = Modifier.padding(top = 10.dp),
        color = colorResource(R.color.loading_text),
        fontWeight = FontWeight.Normal,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.h6
    )
    // onCancel comes from ContentData and sends CancelLoadingPressed.
    TextButton(onClick = onCancel) {
        Text("Cancel")
    }
}
