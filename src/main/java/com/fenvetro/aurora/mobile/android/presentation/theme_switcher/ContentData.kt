/*
 * Renders the three theme choices in a top-aligned column and turns a tap on any of them into a
 * ThemeSwitched input for the caller's handler. Each option's isChosen flag compares
 * data.currentTheme with one AppTheme value, so at most one option shows as chosen. The private
 * extension functions on the handler type wrap the matching enum value in ThemeSwitched, which
 * keeps each row's action a one-liner.
 */
package com.fenvetro.aurora.mobile.android.presentation.theme_switcher

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import app.core.ResourceIds
import app.core.ThemeOption

import com.fenvetro.aurora.mobile.android.repos.AppTheme

@Composable
fun ContentData(
    data: ThemeSwitcherViewModel.Data,
    onAction: (ThemeSwitcherViewModel.Input) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Only the system option has a description line; the light and dark options pass a null
        // subText.
        ThemeOption(
            mainText = stringResource(ResourceIds.MobileSettingsThemeSystem),
            subText = stringResource(ResourceIds.MobileSettingsThemeSystemDescription),
            isChosen = data.currentTheme == AppTheme.SYSTEM,
            action = { onAction.selectSystemTheme() }
        )
        ThemeOption(
            mainText = stringResource(ResourceIds.MobileSettingsThemeLight),
            subText = null,
            isChosen = data.currentTheme == AppTheme.LIGHT,
            action = { onAction.selectLightTheme() }
        )
        ThemeOption(
            mainText = stringResource(ResourceIds.MobileSettingsThemeDark),
            subText = null,
            isChosen = data.currentTheme == AppTheme.DARK,
            action = { onAction.selectDarkTheme() }
        )
    }
}

/**
 * Invokes the handler itself as a function, so each call sends exactly one ThemeSwitched input
 * with the fixed enum value.
 */
private fun ((ThemeSwitcherViewModel.Input) -> Unit).selectSystemTheme() {
    this(ThemeSwitcherViewModel.Input.ThemeSwitched(AppTheme.SYSTEM))
}

private fun ((ThemeSwitcherViewModel.Input) -> Unit).selectLightTheme() {
    this(ThemeSwitcherViewModel.Input.ThemeSwitched(AppTheme.LIGHT))
}

private fun ((ThemeSwitcherViewModel.Input) -> Unit).selectDarkTheme() {
    this(ThemeSwitcherViewModel.Input.ThemeSwitched(AppTheme.DARK))
}
