/*
 * Renders the menu screen from a screen state, crossfading between loading, error and data views,
 * and tells the view model which theme is showing. The theme report is set up before the
 * crossfade, and the error view's button sends Retry.
 */
package com.fenvetro.aurora.mobile.android.presentation.menu.view

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier

import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel
import com.fenvetro.aurora.mobile.android.presentation.menu.MenuViewModel

import app.core.StateCrossfade
import com.fenvetro.aurora.mobile.android.presentation.views.AuroraContentError

@Composable
fun MenuContent(
    state: ScreenViewModel.State<MenuViewModel.Data>,
    onAction: (MenuViewModel.Input) -> Unit,
    modifier: Modifier = Modifier,
    scrollState: ScrollState = rememberScrollState(),
) {
    ThemeEffect(onAction = onAction)
    // The scroll state is created above the crossfaded content and passed into the data view.
    StateCrossfade(
        state = state,
        modifier = modifier,
        loadingContent = { ContentLoading() },
        errorContent = {
            AuroraContentError(error = this, onButtonClick = { onAction(MenuViewModel.Input.Retry) })
        },
        contentData = { model ->
            contentData(data = model, onAction = onAction, scrollState = scrollState)
        },
    )
}

// Reports the current theme to the view model each time it changes.
@Composable
fun ThemeEffect(
    onAction: (MenuViewModel.Input) -> Unit,
) {
    val isLightTheme = MaterialTheme.colors.isLight
    // The effect calls the newest callback without restarting when only the lambda changes.
    val currentOnAction by rememberUpdatedState(onAction)
    // Keyed on the theme flag, so it runs on first composition and again only on a light/dark
    // switch.
    LaunchedEffect(isLightTheme) {
        // The flag is inverted: a light palette sends isSystemInDarkTheme = false.
        currentOnAction(MenuViewModel.Input.OnThemeChanged(isSystemInDarkTheme = !isLightTheme))
    }
}
