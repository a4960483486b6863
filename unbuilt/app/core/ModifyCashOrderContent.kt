/*
 * Draws the modify-cash-order screen as a Scaffold whose top bar depends on dataState and whose
 * body passes dataState to NewsListBody. One scroll state is shared by the body and the toolbar,
 * so scrolling decides the toolbar's enabled flag. Both the toolbar's back click and BackButton
 * send Input.Back through onAction.
 */
package app.core

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource

import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel
import com.fenvetro.aurora.mobile.android.presentation.orderentry.modify.ModifyCashOrderViewModel
import com.fenvetro.aurora.mobile.android.presentation.orderentry.modify.view.ContentData
import com.fenvetro.aurora.mobile.android.presentation.orderentry.view.CashOrderContentState
import com.fenvetro.aurora.mobile.android.presentation.theme.SetStatusBarColor

@Composable
fun ModifyCashOrderContent(
    dataState: ScreenViewModel.State,
    onAction: (ModifyCashOrderViewModel.Input) -> Unit,
    effects: ModifyCashOrderEffects,
    modifier: Modifier = Modifier,
    state: CashOrderContentState = rememberCashOrderContentState(onAction = onAction)
) {
    // This is also passed into ContentData, and isScrolledState turns it into the toolbar flag.
    val scrollState = rememberScrollState()
    val isToolbarElevated by scrollState.isScrolledState()
    SetStatusBarColor(color = colorResource(R.color.screen_background))
    Scaffold(
        modifier = modifier,
        topBar = {
            when (dataState) {
                is ScreenViewModel.State.Data -> {
                    // A toolbar appears only in the Data state; every other state leaves topBar
                    // empty.
                    AuroraModalToolbar(
                        title = stringResource(R.string.modify_order_title),
                        onBackClick = { onAction(ModifyCashOrderViewModel.Input.Back) },
                        enabled = isToolbarElevated
                    )
                }
                else -> {

                }
            }
        },
        backgroundColor = colorResource(R.color.screen_background),
        content = { paddingValues ->
            Box(
                modifier = Modifier
                    .padding(paddingValues)
                    .fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {
                // The content lambda calls state.update before ContentData, so ContentData gets
                // the state after the value it was given has been applied.
                NewsListBody(
                    dataState = dataState,
                    content = {
                        state.update(it)
                        ContentData(it, state, scrollState, onAction, effects)
                    }
                )
            }
        }
    )
    // Sits outside Scaffold, so it is composed whatever dataState is.
    BackButton(onBack = { onAction(ModifyCashOrderViewModel.Input.Back) })
}
