/*
 * Builds the settings screen body as a single column from one SettingsViewModel.Data snapshot. It
 * never changes state itself: each row's click or toggle only passes a SettingsViewModel.Input
 * value to onAction. Rows fall into a security group, an optional trading-mode group, a theme row
 * and an account group, with padded dividers between them. The three private switch composables
 * each turn Data flags into a SwitchItem's checked and enabled state. That Data object is the only
 * state they share, so nothing here remembers values between recompositions.
 */
package com.fenvetro.aurora.mobile.android.presentation.settings

import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Fingerprint
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.fenvetro.aurora.mobile.android.presentation.theme.locals.screenPadding
import com.fenvetro.aurora.mobile.android.repos.AppTheme

import app.core.AppColors
import app.core.DrawableRes
import app.core.StringRes

@Composable
fun ContentData(
    data: SettingsViewModel.Data,
    onAction: (SettingsViewModel.Input) -> Unit,
    modifier: Modifier = Modifier
) {
    // Children appear top to bottom in call order, and whole sections appear or vanish purely from
    // Data booleans, so new Data reshapes the list on recomposition.
    Column(modifier) {
        GroupTitle(stringResource(StringRes.settingsSecurityTitle))
        UseFingerprintSwitchItem(data, onAction)
        UsePasscodeSwitchItem(data, onAction)
        // The reset row is usable only when a passcode is in use and not locked; with
        // isUsePasscode true and isPasscodeLocked true it still shows but is disabled.
        Item(
            title = stringResource(StringRes.settingsSecurityResetPasscode),
            icon = painterResource(DrawableRes.icResetPasscode),
            modifier = Modifier.semantics {
                // The semantics description is a fixed key rather than the localized title, so it
                // stays the same in every language.
                contentDescription = "settings_security_reset_passcode"
            },
            enabled = !data.isPasscodeLocked && data.isUsePasscode,
            onClick = { onAction(SettingsViewModel.Input.ResetPasscode) }
        )

        // When the trading feature is unavailable, this divider and group are skipped entirely and
        // the security group runs straight into the theme divider below.
        if (data.isOneClickTradingAvailable) {
            TabRowDefaults.Divider(modifier = Modifier.screenPadding(top = 16.dp, bottom = 16.dp))
            GroupTitle(stringResource(StringRes.settingsTradingModeTitle))
            OneClickTradingSwitchItem(data, onAction)
        }

        TabRowDefaults.Divider(modifier = Modifier.screenPadding(top = 12.dp, bottom = 16.dp))
        Item(
            title = stringResource(StringRes.settingsTheme),
            icon = painterResource(DrawableRes.icTheme),
            modifier = Modifier.semantics {
                contentDescription = "settings_theme"
            },
            onClick = { onAction(SettingsViewModel.Input.Theme) },
            content = {
                val theme = when (data.theme) {
                    // The when is used as a value and has no else, so it must cover every AppTheme
                    // constant; a new theme needs its own branch and label here.
                    AppTheme.LIGHT -> stringResource(StringRes.settingsThemeLight)
                    AppTheme.DARK -> stringResource(StringRes.settingsThemeDark)
                    AppTheme.SYSTEM -> stringResource(StringRes.settingsThemeSystem)
                }
                Text(
                    text = theme,
                    color = colorResource(AppColors.settingsValueText),
                    fontSize = 20.sp
                )
            }
        )
        TabRowDefaults.Divider(modifier = Modifier.screenPadding(top = 16.dp, bottom = 16.dp))

        GroupTitle(stringResource(StringRes.settingsAccountTitle))
        Item(
            title = stringResource(StringRes.logout),
            icon = painterResource(DrawableRes.icLogout),
            modifier = Modifier.semantics {
                contentDescription = "settings_logout"
            },
            onClick = { onAction(SettingsViewModel.Input.Logout) }
        )

        // Shown only when isResetPasscodeAvailable is true, yet it sends Input.Reset, not
        // Input.ResetPasscode as the earlier reset row does.
        if (data.isResetPasscodeAvailable) {
            Item(
                title = stringResource(StringRes.settingsResetApp),
                icon = painterResource(DrawableRes.icResetApp),
                onClick = { onAction(SettingsViewModel.Input.Reset) }
            )
        }
    }
}

@Composable
private fun OneClickTradingSwitchItem(
    data: SettingsViewModel.Data,
    onAction: (SettingsViewModel.Input) -> Unit
) {
    // The description is the switch row's subtitle.
    SwitchItem(
        title = stringResource(StringRes.settingsTradingOneClick),
        subtitle = stringResource(StringRes.settingsTradingOneClickDescription),
        icon = painterResource(DrawableRes.icOneClickTrading),
        checked = data.isOneClickTradingEnabled,
        enabled = !data.isOneClickTradingLocked,
        modifier = Modifier.semantics {
            // Locking disables the toggle but leaves checked showing the current
            // isOneClickTradingEnabled value.
            contentDescription = "settings_trading_mode"
        },
        onToggle = { onAction(SettingsViewModel.Input.OneClickTrading) }
    )
}

@Composable
private fun UseFingerprintSwitchItem(
    data: SettingsViewModel.Data,
    onAction: (SettingsViewModel.Input) -> Unit
) {
    // Checked needs both flags, so a saved isUseFingerprint of true still shows as off, and
    // disabled, when isFingerprintAvailable is false.
    SwitchItem(
        title = stringResource(StringRes.settingsSecurityUseFingerprint),
        icon = Icons.Rounded.Fingerprint,
        checked = data.isUseFingerprint && data.isFingerprintAvailable,
        enabled = data.isFingerprintAvailable && !data.isFingerprintLocked,
        modifier = Modifier.semantics {
            contentDescription = "settings_security_use_fingerprint"
        },
        onToggle = { onAction(SettingsViewModel.Input.UseFingerprint) },
    )
}

@Composable
private fun UsePasscodeSwitchItem(
    data: SettingsViewModel.Data,
    onAction: (SettingsViewModel.Input) -> Unit
) {
    // isPasscodeLocked disables this switch and the reset-passcode row together, while checked
    // still reflects isUsePasscode.
    SwitchItem(
        title = stringResource(StringRes.settingsSecurityUsePasscode),
        icon = painterResource(DrawableRes.icPasscode),
        checked = data.isUsePasscode,
        enabled = !data.isPasscodeLocked,
        modifier = Modifier.semantics {
            contentDescription = "settings_security_use_passcode"
        },
        onToggle = { onAction(SettingsViewModel.Input.UsePasscode) },
    )
}
