/*
 * Shows the settings screen as a Scaffold whose top bar holds a titled navigation button, with the
 * body drawn from the view-model state through StateCrossfade and ContentData. The system back
 * press and the top-bar button both send BackPressed to onAction. They differ only in click
 * source: HARD_BUTTON for the system back press and SOFT_BUTTON for the top-bar button.
 */
package com.fenvetro.aurora.mobile.android.presentation.settings

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.core.NavigationButton
import app.core.StateCrossfade
import app.core.StringResources
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel
import com.fenvetro.aurora.mobile.android.presentation.utils.BackPressHandler

@Composable
internal fun SettingsContent(
    state: ScreenViewModel.State<SettingsViewModel.Data>,
    modifier: Modifier = Modifier,
    onAction: (SettingsViewModel.Input) -> Unit,
) {
    BackPressHandler {
        onAction(SettingsViewModel.Input.BackPressed(SettingsViewModel.Input.BackPressed.ClickSource.HARD_BUTTON))
    }
    Scaffold(
        modifier = modifier,
        topBar = {
            NavigationButton(stringResource(StringResources.settings_title)) {
                onAction(SettingsViewModel.Input.BackPressed(SettingsViewModel.Input.BackPressed.ClickSource.SOFT_BUTTON))
            }
        },
    ) { paddings ->
        StateCrossfade(state = state, modifier = Modifier.padding(paddings)) { data ->
            ContentData(data = data, onAction = onAction, modifier = Modifier.padding(top = 16.dp))
        }
    }
}
