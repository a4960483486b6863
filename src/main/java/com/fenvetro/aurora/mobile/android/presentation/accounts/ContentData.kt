/*
 * Renders the accounts screen: a padded list of account cards under a currency picker that slides
 * up with the list as it scrolls and gains elevation once the list is scrolled. A nested scroll
 * connection adds each vertical pre-scroll delta to a shared float state, and the picker's offset
 * lambda reads that state when it is placed. A launched effect keyed on the pending account to
 * switch to opens a global bottom sheet for confirmation. Card taps, currency choices and switch
 * decisions go to the view model as Input values.
 */
package com.fenvetro.aurora.mobile.android.presentation.accounts

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp

import com.fenvetro.aurora.mobile.android.presentation.accounts.view.AccountCard
import com.fenvetro.aurora.mobile.android.presentation.accounts.view.CurrencyPicker

import app.core.isListScrolledState
import com.fenvetro.aurora.mobile.android.presentation.views.LocalGlobalModalBottomSheet
import kotlinx.coroutines.launch

@Composable
internal fun ContentData(
    data: AccountsViewModel.Data,
    onAction: (AccountsViewModel.Input) -> Unit,
    modifier: Modifier = Modifier,
    state: LazyListState = rememberLazyListState()
) {
    // Shifts the currency picker up together with the scrolled list, by at most 64.dp.
    val scrollOffset = remember { mutableFloatStateOf(0F) }
    val density = LocalDensity.current
    val nestedScrollConnection = object : NestedScrollConnection {
        // The delta is clamped into the range from minus 64.dp in pixels up to 0, so the picker
        // moves up by at most that much. For example, starting at 0, a drag with y = -30 gives
        // -30, and a later y = +50 gives 0 after clamping. The super call's result is returned, so
        // nothing is consumed here and the list still scrolls by the full amount.
        override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
            scrollOffset.write(
                new = (scrollOffset.read() + available.y).coerceAtMost(0F)
                    .coerceAtLeast(-with(density) { 64.dp.toPx() })
            )

            return super.onPreScroll(available, source)
        }
    }

    // The confirmation asked before switching to an account on another platform, shown while the
    // view model holds the account to switch to; closing the sheet dismisses it.
    val bottomSheet = LocalGlobalModalBottomSheet.current
    val switchTo = data.accountToSwitchTo
    // Records whether this composable opened the sheet, so a null account only hides a sheet that
    // was shown here.
    val confirming = remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    // Keyed on the pending account, so the effect restarts whenever it is set, replaced or
    // cleared.
    LaunchedEffect(switchTo) {
        if (switchTo != null) {
            confirming.value = true
            // Dismissing the sheet by any route reports SwitchConfirmationDismissed, as the
            // dismiss button does.
            bottomSheet.show(onDismissed = { onAction(AccountsViewModel.Input.SwitchConfirmationDismissed) }) {
                SwitchingConfirmationBottomSheet(
                    account = switchTo,
                    onDismissClick = { onAction(AccountsViewModel.Input.SwitchConfirmationDismissed) },
                    onSwitchClick = {
                        confirming.value = false
                        scope.launch { bottomSheet.hide() }
                        onAction(AccountsViewModel.Input.OnAccountSwitchConfirmed(switchTo))
                    },
                )
            }
        } else if (confirming.value) {
            // The account was cleared while the sheet opened here is still up, so it is hidden
            // from inside the effect's coroutine.
            confirming.value = false
            bottomSheet.hide()
        }
    }

    Box(
        modifier = modifier
            .fillMaxSize()
            .nestedScroll(connection = nestedScrollConnection),
        contentAlignment = Alignment.TopStart
    ) {
        // The top padding leaves room for the picker, which sits over the list because both are
        // stacked at the Box's top start.
        LazyColumn(
            state = state,
            contentPadding = PaddingValues(
                start = 16.dp,
                top = 56.dp,
                end = 16.dp,
                bottom = 16.dp,
            ),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // A card shows as selected when its key id equals the view model's selected account
            // id.
            items(data.accounts) { account ->
                AccountCard(
                    data = account,
                    isSelected = account.key.id == data.selectedAccountId,
                    showNetBased = true,
                    onClick = { onAction(AccountsViewModel.Input.AccountSelected(account)) },
                    onBalanceDetailsClick = { onAction(AccountsViewModel.Input.AccountBalanceClick(account)) }
                )
            }
        }

        // Animates between 0 and 6.dp whenever the list switches between scrolled and unscrolled.
        val elevation by animateDpAsState(
            targetValue = when (state.isListScrolledState().value) {
                true -> 6.dp
                false -> 0.dp
            },
            label = "currency_picker_elevation",
        )

        // Placed after the list in the Box, so it is drawn above the cards.
        CurrencyPicker(
            selected = data.currentDisplayCurrency,
            options = data.currencyDisplayOptions,
            onClick = {},
            onOptionSelect = { currency -> onAction(AccountsViewModel.Input.CurrencySelected(currency)) },
            modifier = Modifier
                .fillMaxWidth()
                .offset { scrollOffset.read().let { IntOffset(0, y = it.toInt()) } },
            elevation = elevation,
        )
    }
}

/**
 * Reads and writes the float without boxing, for use inside the scroll callback and the offset
 * lambda.
 */
private fun MutableFloatState.read() = floatValue
private fun MutableFloatState.write(new: Float) {
    floatValue = new
}
