/*
 * Builds the modify-cash-order screen as a Scaffold whose toolbar and body both follow the view
 * model's State<Data>. The body crossfades between states. When data is present, it binds that
 * data into the shared CashOrderContentState, then hands data, state, scroll state and
 * confirm-issue effects to ContentData. One scroll state feeds both the content and the toolbar's
 * elevation. The toolbar callback and the system back press both send Inputs.Back through
 * onAction.
 */
package com.fenvetro.aurora.mobile.android.presentation.orderentry.modify.view

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource

import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel.State
import com.fenvetro.aurora.mobile.android.presentation.orderentry.modify.ModifyCashOrderViewModel.Inputs
import com.fenvetro.aurora.mobile.android.presentation.orderentry.modify.ModifyCashOrderViewModel.Data
import com.fenvetro.aurora.mobile.android.presentation.orderentry.view.CashOrderContentState
import com.fenvetro.aurora.mobile.android.presentation.theme.StatusBar
import com.fenvetro.aurora.mobile.android.presentation.views.ModalToolbar
import com.fenvetro.aurora.mobile.android.presentation.views.StateCrossfade
import com.fenvetro.aurora.mobile.android.presentation.views.toolbar.isScrolled
import com.fenvetro.aurora.mobile.android.presentation.views.utils.BackPressHandler

import app.core.AppColors
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import com.fenvetro.aurora.mobile.android.presentation.orderentry.modify.ModifyCashOrderViewModel.ConfirmIssue
import app.core.StringRes

/**
 * When the caller passes no state, one is remembered here and built with the same onAction
 * callback that the screen itself uses.
 */
@Composable
fun ModifyCashOrderContent(
    dataState: State<Data>,
    onAction: (Inputs) -> Unit,
    effects: Flow<Any>,
    modifier: Modifier = Modifier,
    state: CashOrderContentState = rememberCashOrderContentState(onAction = onAction),
) {

    // The scroll state is created at this level rather than inside ContentData so that the toolbar
    // can read the same scroll position and turn it into the elevated flag.
    val scrollState = rememberScrollState()
    val isToolbarScrolled = isScrolled(scrollState)

    StatusBar(colorResource(AppColors.background))
    Scaffold(
        modifier = modifier,
        topBar = {
            // The toolbar is shown only once the order data has loaded
            if (dataState is State.Data<*>) {
                ModalToolbar(title = stringResource(StringRes.modifyOrderToolbarTitle),
                    elevated = isToolbarScrolled,
                    backgroundColor = colorResource(AppColors.background)
                ) {
                    onAction.invoke(Inputs.Back)
                }
            }
        },
        backgroundColor = colorResource(AppColors.background)
    ) { paddingValues ->
        Box(
            Modifier
                .padding(paddingValues)
                .fillMaxSize(), contentAlignment = Alignment.TopStart) {
            // For each loaded Data, the lambda first pushes it into the shared state with
            // bindData, so ContentData reads a state that already matches the data it is given.
            com.fenvetro.aurora.mobile.android.presentation.views.StateCrossfade(state = dataState) { data ->
                state.bindData(data)

                ContentData(
                    data = data,
                    contentState = state,
                    scrollState = scrollState,
                    onAction = onAction,
                    effects = effects.filterIsInstance<ConfirmIssue>(),
                )
            }
        }
    }

    // System back is routed to the same Inputs.Back as the toolbar callback, so both paths end in
    // one branch of onAction.
    BackPressHandler {
        onAction(Inputs.Back)
    }
}
