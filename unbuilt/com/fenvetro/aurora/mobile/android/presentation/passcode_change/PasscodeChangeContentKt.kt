package com.fenvetro.aurora.mobile.android.presentation.passcode_change

import androidx.compose.foundation.layout.padding
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier

import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel
import com.fenvetro.aurora.mobile.android.presentation.utils.BackPressHandler

import app.core.NavigationTopBar
import app.core.ScreenBody
import app.core.ScreenBodyStyle

@Composable
internal fun PasscodeChangeContent(
    state: ScreenViewModel.State,
    isLoading: Boolean,
    modifier: Modifier = Modifier,
    onAction: (PasscodeChangeViewModel.Action) -> Unit
) {
    // System back is routed through onAction rather than handled here, so the view model decides
    // what Back does.
    BackPressHandler(onBackPressed = { onAction(PasscodeChangeViewModel.Action.Back) })

    // Content drawn inside inherits onPrimary as its default color unless a child overrides it.
    CompositionLocalProvider(LocalContentColor provides MaterialTheme.colors.onPrimary) {
        Scaffold(
            modifier = modifier,
            topBar = {
                if (isLoading) {
                    // The top bar is shown only while loading, so it is the only back control
                    // then; it sends the same Back action as the system back press.
                    NavigationTopBar(title = "", onAction = { onAction(PasscodeChangeViewModel.Action.Back) })
                }
            }
        ) { paddingValues ->
            ScreenBody(
                state,
                Modifier.padding(paddingValues = paddingValues),
                ScreenBodyStyle.default()
            ) { data: PasscodeChangeViewModel.Data ->
                PasscodeChangeBody(
                    data = data,
                    onAction = onAction
                )
            }
        }
    }
}
