/*
 * Hosts the theme-switcher screen as a scaffold with a titled back button in the top bar. The body
 * uses StateCrossfade over the screen state and passes the Data value it hands over into
 * ContentData. Both the system back press and the top-bar button send BackPressed, tagged
 * HARD_BUTTON or SOFT_BUTTON, so the view model can tell the two sources apart.
 */
package com.fenvetro.aurora.mobile.android.presentation.theme_switcher

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import app.core.NavigationButton
import app.core.StateCrossfade
import app.core.ResourceIds

import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel
import com.fenvetro.aurora.mobile.android.presentation.utils.BackPressHandler

@Composable
fun ThemeSwitcherContent(
    state: ScreenViewModel.State<ThemeSwitcherViewModel.Data>,
    modifier: Modifier = Modifier,
    onAction: (ThemeSwitcherViewModel.Input) -> Unit
) {
    BackPressHandler {
        onAction(ThemeSwitcherViewModel.Input.BackPressed(ThemeSwitcherViewModel.Input.BackPressed.ClickSource.HARD_BUTTON))
    }
    Scaffold(
        modifier = modifier,
        topBar = {
            NavigationButton(
                text = stringResource(ResourceIds.MobileSettingsTheme),
                onClick = {
                    onAction(ThemeSwitcherViewModel.Input.BackPressed(ThemeSwitcherViewModel.Input.BackPressed.ClickSource.SOFT_BUTTON))
                }
            )
        }
    ) { padding ->
        StateCrossfade(
            state = state,
            modifier = Modifier.padding(padding)
        ) {
            // The 16 dp top padding is added on top of the scaffold's inner padding, so the first
            // option sits 16 dp below the top bar.
            ContentData(
                data = it,
                onAction = onAction,
                modifier = Modifier.padding(top = 16.dp)
            )
        }
    }
}
