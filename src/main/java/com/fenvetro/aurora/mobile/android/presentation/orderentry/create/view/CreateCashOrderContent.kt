/*
 * Renders the create-cash-order screen from a ScreenViewModel state and sends every user intent
 * back through onAction as CreateCashOrderViewModel actions. A Scaffold holds a toolbar and a
 * StateCrossfade that switches between the error view and the order form. In the data case, the
 * shared CashOrderContentState is updated from the incoming Data and then passed to ContentData
 * together with the effects flow. Both the toolbar back button and the system back press dispatch
 * Discard.
 */
package com.fenvetro.aurora.mobile.android.presentation.orderentry.create.view

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel
import com.fenvetro.aurora.mobile.android.presentation.orderentry.create.CreateCashOrderViewModel
import com.fenvetro.aurora.mobile.android.presentation.orderentry.view.CashOrderContentState
import com.fenvetro.aurora.mobile.android.presentation.theme.StatusBar
import com.fenvetro.aurora.mobile.android.presentation.views.ModalToolbar
import com.fenvetro.aurora.mobile.android.presentation.views.StateCrossfade
import com.fenvetro.aurora.mobile.android.presentation.views.AuroraContentError
import com.fenvetro.aurora.mobile.android.presentation.views.utils.BackPressHandler
import app.core.AppColors
import kotlinx.coroutines.flow.Flow
import app.core.StringRes

/**
 * By default orderState is remembered from onAction, so the form keeps its state across
 * recompositions; callers may inject their own instance.
 */
@Composable
fun CreateCashOrderContent(
    state: ScreenViewModel.State<CreateCashOrderViewModel.Data>,
    onAction: (CreateCashOrderViewModel.Action) -> Unit,
    effects: Flow<Any>,
    modifier: Modifier = Modifier,
    orderState: CashOrderContentState = rememberCashOrderContentState(onAction)
) {
    StatusBar(color = colorResource(AppColors.background))
    Scaffold(
        modifier = modifier,
        topBar = {
            if (state is ScreenViewModel.State.Data<*>) {
                // The toolbar is only composed for State.Data, so the loading and error states
                // show no title or back button.
                ModalToolbar(
                    title = stringResource(StringRes.createOrderTitle),
                    backgroundColor = colorResource(AppColors.background),
                    contentColor = colorResource(AppColors.toolbarForeground),
                    onBackPressed = remember(onAction) {
                        { onAction(CreateCashOrderViewModel.Action.Discard) }
                    }
                )
            }
        },
        backgroundColor = colorResource(AppColors.background),

        ) {
        // The Scaffold's inner padding is applied here so content clears the top bar. The error
        // view's retry button sends Action.Loading. In the data branch, applyData runs before
        // ContentData on each composition, so the form reads state that already reflects the
        // latest Data.
        StateCrossfade(
            state = state,
            modifier = Modifier
                .padding(it)
                .fillMaxSize(),
            errorContent = {
                AuroraContentError(
                    error = it,
                    buttonText = stringResource(StringRes.retry),
                    onButtonClick = remember(onAction) { { onAction(CreateCashOrderViewModel.Action.Loading) } }
                )
            },
            contentData = { data ->
                orderState.applyData(data)
                ContentData(data, orderState, onAction, effects)
            }
        )
    }

    // The system back press maps to the same Discard action as the toolbar's back arrow. Wrapping
    // it in remember(onAction) keeps the lambda stable until onAction changes.
    BackPressHandler(onBackPressed = remember(onAction) {
        { onAction(CreateCashOrderViewModel.Action.Discard) }
    })
}
