/*
 * Renders the cash balances screen as a scaffold: a toolbar on top and a body that crossfades
 * between loading, error and data views according to the view-model state. The toolbar shows
 * values only once the state holds data. User actions go back to the view model as inputs through
 * onAction; the error view's button sends Retry.
 */
package com.fenvetro.aurora.mobile.android.presentation.cash_balances

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.core.ColorRes
import app.core.StateCrossfade
import com.fenvetro.aurora.mobile.android.presentation.cash_balances.view.ContentLoading
import com.fenvetro.aurora.mobile.android.presentation.theme.locals.screenHorizontalPadding
import com.fenvetro.aurora.mobile.android.presentation.theme.locals.screenPadding
import com.fenvetro.aurora.mobile.android.presentation.views.AuroraContentError
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel
import com.fenvetro.aurora.mobile.android.presentation.cash_balances.view.ContentData
import com.fenvetro.aurora.mobile.android.presentation.cash_balances.view.Toolbar
import com.fenvetro.aurora.mobile.android.repos.account.model.PlatformType

/**
 * Holds no state of its own: the caller supplies the state and handles every input. The modifier
 * goes to the Scaffold only, and the inner views start from fresh modifiers.
 */
@Composable
internal fun CashBalancesContent(
    state: ScreenViewModel.State<CashBalancesViewModel.Data>,
    modifier: Modifier = Modifier,
    onAction: (CashBalancesViewModel.Input) -> Unit
) {
    // The safe cast gives null for loading or error states, so the toolbar falls back to
    // PlatformType.UNKNOWN and a default account code until data arrives.
    val data = (state as? ScreenViewModel.State.Data<CashBalancesViewModel.Data>)?.data
    // The body is padded by the Scaffold's padding values so it sits below the top bar. The
    // loading view adds 17.dp of screen padding at top and bottom, while the data view gets only
    // horizontal screen padding.
    Scaffold(
        modifier = modifier,
        topBar = {
            Toolbar(
                platformType = data?.platformType ?: PlatformType.UNKNOWN,
                accountCode = data?.accountCode ?: "",
                onBackPress = { onAction(CashBalancesViewModel.Input.Refresh) }
            )
        },
        backgroundColor = colorResource(ColorRes.branded_app_ColorSecondary),
        content = { paddingValues ->
            StateCrossfade(
                state = state,
                modifier = Modifier.padding(paddingValues),
                loadingContent = {
                    ContentLoading(
                        modifier = Modifier.screenPadding(top = 17.dp, bottom = 17.dp)
                    )
                },
                errorContent = {
                    AuroraContentError(
                        title = title,
                        subtitle = text,
                        onButtonClick = { onAction(CashBalancesViewModel.Input.Retry) },
                    )
                },
                contentData = { data ->
                    ContentData(
                        data = data,
                        modifier = Modifier.screenHorizontalPadding()
                    )
                }
            )
        }
    )
}
