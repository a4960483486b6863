package com.fenvetro.aurora.mobile.android.presentation.passcode_create

import androidx.compose.foundation.layout.padding
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier

import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel
import com.fenvetro.aurora.mobile.android.presentation.utils.BackPressHandler

import app.core.ActionButton
import app.core.ListStyles
import app.core.NewsListBody

@Composable
internal fun PasscodeCreateContent(
    state: ScreenViewModel.State,
    showBackButton: Boolean,
    modifier: Modifier = Modifier,
    onAction: (PasscodeCreateViewModel.Input) -> Unit
) {
    val onPrimary = MaterialTheme.colors.onPrimary
    // Everything inside, including the scaffold and list, draws with onPrimary as its default
    // content color.
    val contentColor = LocalContentColor provides onPrimary
    CompositionLocalProvider(contentColor) {
        // System back sends Submit even when showBackButton is false, so the screen is never left
        // without the view model handling it.
        BackPressHandler {
            onAction(PasscodeCreateViewModel.Input.Submit)
        }
        Scaffold(
            modifier = modifier,
            topBar = {
                if (showBackButton) {
                    // The top-bar button sends the same Submit as system back, so both exits
                    // follow one path.
                    ActionButton(
                        actionContent = "",
                        onClick = { onAction(PasscodeCreateViewModel.Input.Submit) }
                    )
                }
            },
            content = { paddings ->
                NewsListBody(
                    state,
                    modifier = Modifier.padding(paddings),
                    contentStyle = ListStyles.Default.style()
                ) { data ->
                    ContentData(data, onAction)
                }
            }
        )
    }
}
