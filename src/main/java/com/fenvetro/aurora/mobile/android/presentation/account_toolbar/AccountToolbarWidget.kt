/*
 * Shows a toolbar whose title follows the account state held by a view model. The view model's
 * state is collected into Compose state, and each new value recomposes the title. StateCrossfade
 * picks loading, error or data content for that value. Data content gets the model's onAction
 * callback, so taps in the title go back to the model. Modifier, navigation icon, elevation and
 * actions go to AuroraBasicToolbar unchanged.
 */
package com.fenvetro.aurora.mobile.android.presentation.account_toolbar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import app.core.AccountToolbarComposables
import app.core.StateCrossfade
import com.fenvetro.aurora.mobile.android.presentation.views.toolbar.AuroraBasicToolbar

/**
 * By default the model comes from Hilt, scoped to the nearest ViewModelStoreOwner; callers may
 * pass their own.
 */
@Composable
fun AccountToolbarWidget(
    modifier: Modifier = Modifier,
    model: AccountToolbarViewModel = hiltViewModel(),
    elevated: Boolean = false,
    navigationIcon: (@Composable () -> Unit)? = null,
    actions: @Composable RowScope.() -> Unit = AccountToolbarComposables.rowLambda,
) {
    // collectAsState with no initial value needs a StateFlow, so the first frame already shows its
    // current value.
    val state by model.getState().collectAsState()
    AuroraBasicToolbar(
        title = {
            StateCrossfade(
                state = state,
                loadingContent = AccountToolbarComposables.loadingLambda,
                errorContent = { AccountToolbarComposables.errorLambda(this) },
                contentData = { data ->
                    AccountToolbarData(
                        data = data,
                        onAction = model.onAction)
                }
            )
        },
        modifier = modifier,
        navigationIcon = navigationIcon,
        elevated = elevated,
        actions = actions
    )
}
