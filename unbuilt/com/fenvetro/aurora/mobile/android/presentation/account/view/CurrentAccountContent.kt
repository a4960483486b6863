/*
 * Draws the current-account screen from a screen state and turns taps into Input events for the
 * caller. The top bar and the body each wrap their content in StateCrossfade with the same state,
 * so both follow that one state. The toolbar's action sends Refresh, and tapping the account card
 * sends AccountSelected. The composable keeps no state of its own: the caller owns the state and
 * the input handler.
 */
package com.fenvetro.aurora.mobile.android.presentation.account.view

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenvetro.aurora.mobile.android.R
import com.fenvetro.aurora.mobile.android.presentation.account.CurrentAccountViewModel
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel
import com.fenvetro.aurora.mobile.android.presentation.menu.view.AccountCard
import com.fenvetro.aurora.mobile.android.presentation.theme.locals.screenPadding
import com.fenvetro.aurora.mobile.android.presentation.views.ModalToolbar
import com.fenvetro.aurora.mobile.android.presentation.views.StateCrossfade

/**
 * Composables are named with a capital letter like types, which the function-naming lint flags, so
 * the warning is suppressed here.
 */
@Suppress("FunctionName")
@Composable
fun CurrentAccountContent(
    state: ScreenViewModel.State<CurrentAccountViewModel.Data>,
    input: (CurrentAccountViewModel.Input) -> Unit
) {
    // The toolbar is transparent, so the Scaffold's primary background colour shows behind both
    // the bar and the body.
    Scaffold(
        topBar = {
            StateCrossfade(
                state = state,
                content = {
                    ModalToolbar(
                        title = stringResource(R.string.current_account),
                        backgroundColor = Color.Transparent,
                        actionClick = { input(CurrentAccountViewModel.Input.Refresh) }
                    )
                }
            )
        },
        backgroundColor = MaterialTheme.colors.primary,
        content = {
            StateCrossfade(
                state = state,
                content = { viewState ->
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(top = 4.dp),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // The account comes from viewState, the value StateCrossfade hands to this
                        // lambda. The click event carries no account data, only the
                        // AccountSelected signal.
                        AccountCard(
                            modifier = Modifier.screenPadding(),
                            account = viewState.account,
                            withDivider = true,
                            onAccountClick = { input(CurrentAccountViewModel.Input.AccountSelected) }
                        )
                    }
                }
            )
        }
    )
}
