/*
 * Renders the account statement form and turns user input into AccountStatementViewModel actions.
 * The view model's Data decides what is open, selected and enabled. ContentData lays out the
 * account and period pickers, an optional loading block and the generate button, and each click
 * only sends an Action through onAction. Three launcher composables watch fields of Data and open
 * or close the shared modal bottom sheet and the date dialog to match, so opening a selector means
 * changing Data, not calling the sheet directly. Sheet choices and dismissals go back as actions,
 * closing the loop.
 */
package com.fenvetro.aurora.mobile.android.presentation.account_statement.view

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
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.core.AuroraDatePickerDialog
import app.core.AuroraPickerSlot
import app.core.AuroraPickerText
import app.core.ColorRes
import com.fenvetro.aurora.mobile.android.presentation.views.LocalGlobalModalBottomSheet
import app.core.PeriodFormatter
import app.core.StringResources
import app.core.primaryButton
import com.fenvetro.aurora.mobile.android.presentation.account_statement.AccountStatementViewModel
import com.fenvetro.aurora.mobile.android.presentation.views.PlatformTypeBadge
import com.fenvetro.aurora.mobile.android.presentation.views.toolbar.AuroraBasicToolbar
import com.fenvetro.aurora.mobile.android.presentation.views.GlobalModalBottomSheetState
import com.fenvetro.aurora.mobile.android.repos.account.model.AccountData
import com.vanpra.composematerialdialogs.rememberMaterialDialogState
import java.util.function.Predicate

/**
 * Stateless screen: it reads only data and sends every interaction through onAction, so all state
 * changes go through the view model. While data.isLoading is true, both pickers and the generate
 * button are disabled.
 */
@Composable
internal fun ContentData(
    data: AccountStatementViewModel.Data,
    modifier: Modifier = Modifier,
    onAction: (AccountStatementViewModel.Action) -> Unit
) {
    Scaffold(
        modifier = modifier,
        topBar = {
            AuroraBasicToolbar(
                title = ComposableSingletonsContentDataKt.toolbarTitle,
                navigationIcon = {
                    IconButton(onClick = { onAction(AccountStatementViewModel.Action.Close) },
                        content = ComposableSingletonsContentDataKt.backIcon)
                }
            )
        },
        content = { paddings ->
            Column(modifier = Modifier.padding(paddings)) {
                // The same sheet state object is passed to both selector launchers, so the account
                // and period selectors share one sheet host.
                val globalModalBottomSheetState = LocalGlobalModalBottomSheet.current

                // These launchers add nothing to the column's layout except the date dialog;
                // calling them here ties their LaunchedEffects to this screen, so they react
                // whenever data changes.
                AccountSelectorBottomSheetLauncher(data, globalModalBottomSheetState, onAction)
                PeriodSelectorBottomSheetLauncher(data, globalModalBottomSheetState, onAction)
                DatePickerLauncher(data, onAction)

                AuroraPickerSlot(
                    title = AnnotatedString(stringResource(StringResources.accountLabel)),
                    enabled = !data.isLoading,
                    modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 16.dp),
                    content = { AccountPickerValue(data, !data.isLoading) },
                    onClick = { onAction(AccountStatementViewModel.Action.OpenAccountSelector) }
                )
                Spacer(Modifier.height(16.dp))
                // PeriodFormatter builds the display text for selectedPeriod from the current
                // context; the trailing lambda is the click handler that asks for the period
                // selector.
                AuroraPickerText(
                    text = PeriodFormatter.format(data.selectedPeriod, LocalContext.current),
                    title = stringResource(StringResources.periodLabel),
                    enabled = !data.isLoading,
                    modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                ) { onAction(AccountStatementViewModel.Action.OpenPeriodSelector) }

                // While loading, LoadingInfo takes weight 1f and fills the space between the
                // pickers and the button; otherwise a weighted spacer takes that space, so the
                // button stays at the bottom of the column.
                if (data.isLoading) {
                    LoadingInfo(
                        modifier = Modifier.weight(1f),
                        onRetry = { onAction(AccountStatementViewModel.Action.Retry) }
                    )
                } else Spacer(Modifier.weight(1F).fillMaxHeight())
                primaryButton(
                    text = stringResource(StringResources.generateButton),
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
                    enabled = !data.isLoading,
                    onClick = { onAction(AccountStatementViewModel.Action.Generate) }
                )
            }
        }
    )
}

/**
 * Shows the chosen account as its platform badge followed by a label built from the account key
 * code and its currency code; enabled is passed to the badge as isActive.
 */
@Composable
private fun AccountPickerValue(
    data: AccountStatementViewModel.Data,
    enabled: Boolean,
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        PlatformTypeBadge(
            platformType = data.selectedAccount.platformType,
            isActive = enabled,
        )
        Spacer(Modifier.width(6.dp))
        Text(
            stringResource(
                StringResources.accountValue,
                data.selectedAccount.key.code,
                data.selectedAccount.accountCurrency.currencyCode
            )
        )
    }
}

/**
 * Spinner, loading message and retry button, stacked and centred in whatever height the caller's
 * modifier gives; onRetry is called only from the button.
 */
@Composable
private fun LoadingInfo(onRetry: () -> Unit, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        CircularProgressIndicator(
            modifier = Modifier.size(38.dp),
            color = colorResource(ColorRes.progressIndicator),
            strokeWidth = 3.dp
        )
        Text(
            text = stringResource(StringResources.statementLoading),
            modifier = Modifier.padding(top = 10.dp),
            style = MaterialTheme.typography.h6,
            color = colorResource(ColorRes.loadingText),
            textAlign = TextAlign.Center,
            fontWeight = FontWeight.Normal,
        )
        TextButton(
            onClick = onRetry,
            content = ComposableSingletonsContentDataKt.buttonLabel
        )
    }
}

/**
 * Keeps the shared sheet in step with data.isAccountSelectorOpen. The effect restarts only when
 * that flag changes, and it acts only when the flag and the sheet's visibility disagree: flag true
 * with the sheet hidden shows the account list, and flag false with the sheet visible hides it.
 * When they already match, nothing is shown or hidden.
 */
@Composable
private fun AccountSelectorBottomSheetLauncher(
    data: AccountStatementViewModel.Data,
    state: GlobalModalBottomSheetState,
    onAction: (AccountStatementViewModel.Action) -> Unit
) {
    // The effect and the sheet callbacks outlive the composition that started them. Reading
    // onAction through this updated state lets them call the latest callback without restarting
    // the effect when onAction changes.
    val currentOnAction by rememberUpdatedState(onAction)
    LaunchedEffect(data.isAccountSelectorOpen) {
        if (data.isAccountSelectorOpen != state.sheetState.isVisible) {
            if (data.isAccountSelectorOpen) {
                // Both onDismissed and the sheet's close button send AccountSelectorDismissed, so
                // the view model hears of either way the sheet closes.
                state.show(
                    onDismissed = { currentOnAction(AccountStatementViewModel.Action.AccountSelectorDismissed) },
                    content = {
                        SelectorBottomSheet(
                            options = data.accounts,
                            titleRes = StringResources.accountSelectorTitle,
                            item = ComposableSingletonsContentDataKt.accountOption,
                            isSelectedPredicate = remember(data) {
                                // Accounts are matched by key id rather than by equality, so an
                                // account object that differs in other fields is still marked
                                // selected when its id matches.
                                Predicate<AccountData> { it.key.id == data.selectedAccount.key.id }
                            },
                            onChosen = { currentOnAction(AccountStatementViewModel.Action.AccountSelected(it)) },
                            onClose = { currentOnAction(AccountStatementViewModel.Action.AccountSelectorDismissed) },
                        )
                    }
                )
            } else {
                state.hide()
            }
        }
    }
}

/**
 * Uses data.periods as the open flag: a non-empty list opens the period selector and an empty one
 * hides the sheet. The effect restarts whenever the list changes by equality. For example, going
 * from an empty list to three periods while the sheet is hidden shows a sheet listing those three.
 */
@Composable
private fun PeriodSelectorBottomSheetLauncher(
    data: AccountStatementViewModel.Data,
    state: GlobalModalBottomSheetState,
    onAction: (AccountStatementViewModel.Action) -> Unit
) {
    val currentOnAction by rememberUpdatedState(onAction)
    LaunchedEffect(data.periods) {
        if (data.periods.isNotEmpty()) {
            // If the sheet is already visible when a new non-empty list arrives, no second sheet
            // is shown. PeriodSelectorDismissed is sent instead, so a list change while the sheet
            // is visible ends in a dismiss action, not a refreshed sheet.
            if (state.sheetState.isVisible) {
                currentOnAction(AccountStatementViewModel.Action.PeriodSelectorDismissed)
            } else {
                state.show(
                    onDismissed = { currentOnAction(AccountStatementViewModel.Action.PeriodSelectorDismissed) },
                    content = {
                        SelectorBottomSheet(
                            options = data.periods,
                            titleRes = StringResources.periodSelectorTitle,
                            item = ComposableSingletonsContentDataKt.periodOption,
                            isSelectedPredicate = remember(data) {
                                // Periods are compared by equality with selectedPeriod, unlike
                                // accounts, which compare key ids.
                                Predicate<AccountStatementViewModel.StatementPeriod> { it == data.selectedPeriod }
                            },
                            onChosen = { currentOnAction(AccountStatementViewModel.Action.PeriodSelected(it)) },
                            onClose = { currentOnAction(AccountStatementViewModel.Action.PeriodSelectorDismissed) },
                        )
                    }
                )
            }
        } else {
            // Calls hide on the shared sheet state that the account launcher also uses. This also
            // runs on first composition when periods start empty.
            state.hide()
        }
    }
}

/**
 * Shows a date dialog while data.datePicker is non-null. The dialog state starts hidden, and the
 * effect, keyed on the picker object, shows the dialog when a picker appears and hides it when the
 * picker returns to null. A new picker object restarts the effect and shows the dialog again.
 */
@Composable
private fun DatePickerLauncher(
    data: AccountStatementViewModel.Data,
    onAction: (AccountStatementViewModel.Action) -> Unit
) {
    val dialogState = rememberMaterialDialogState(false)
    val datePicker = data.datePicker
    LaunchedEffect(datePicker) {
        if (data.datePicker != null) {
            dialogState.show()
        } else {
            dialogState.hide()
        }
    }
    // The dialog is composed only while a picker exists, so its initial date, title and year range
    // come from the current picker. IntRange includes both canBeBefore and canBeAfter.
    datePicker?.also { picker ->
        AuroraDatePickerDialog(
            dialogState = dialogState,
            initialDate = picker.date,
            positiveButtonText = stringResource(StringResources.datePickerOk),
            yearRange = IntRange(picker.canBeBefore, picker.canBeAfter),
            allowedDateValidator = picker.onChange,
            title = getDatePickerTitle(picker.goal),
            onDismiss = { onAction(AccountStatementViewModel.Action.DismissDatePicker) },
            onDayPick = { onAction(AccountStatementViewModel.Action.DatePicked(it)) },
        )
    }
}

/**
 * Returns the dialog title string for the goal. The when is used as a value with no else branch,
 * so the compiler requires a branch for every goal, and a new goal will not compile until it gets
 * a title.
 */
@Composable
private fun getDatePickerTitle(goal: AccountStatementViewModel.DatePickerGoal) =
    when (goal) {
        AccountStatementViewModel.DatePickerGoal.START_DATE -> stringResource(StringResources.startDate)
        AccountStatementViewModel.DatePickerGoal.END_DATE -> stringResource(StringResources.endDate)
    }
