/*
 * Builds the settings screen as one column of security, optional trading, theme and account rows,
 * all drawn from a single SettingsViewModel.Data snapshot. Each row takes its checked and enabled
 * state from that snapshot and, when used, sends one SettingsViewModel.Input through the shared
 * callback. No row keeps state of its own, so the screen changes only when a new Data is composed.
 * The three switch composables share one pattern: resolve the title and icon, attach a fixed
 * semantics content description, and disable the switch while that setting's loading flag is true.
 */
package com.fenvetro.aurora.mobile.android.presentation.settings

import androidx.compose.foundation.layout.Column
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

import androidx.compose.material.Text
import com.fenvetro.aurora.mobile.android.repos.AppTheme

import app.core.ColorRes
import app.core.IconRes
import app.core.SectionHeader
import app.core.SettingsItem
import app.core.StringResources
import app.core.SwitchItem
import com.fenvetro.aurora.mobile.android.presentation.theme.locals.screenPadding

/**
 * Enablement checks only isOneClickTradingLoading, not isOneClickTradingAvailable; availability is
 * handled by ContentData, which composes this row only when that flag is true.
 */
@Composable
internal fun OneClickTradingSwitchItem(
    data: SettingsViewModel.Data,
    onInput: (SettingsViewModel.Input) -> Unit,
) {

    val title = stringResource(StringResources.tradingMode)
    val icon = painterResource(IconRes.tradingMode)
    val isOneClickTrading = data.useOneClickTrading
    val boxSemantics = Modifier
        .semantics {
            // The content descriptions are literal strings rather than string resources, so they
            // stay the same in every locale while the visible titles are localized.
            contentDescription = "settings_trading_mode"

        }
    // Passed as subtitle, which the passcode and fingerprint rows do not set, so only this row
    // shows a description under its title.
    val subtitle = stringResource(StringResources.oneClickTradingDescription)
    SwitchItem(
        title = title,
        icon = icon,
        checked = isOneClickTrading,
        modifier = boxSemantics,
        enabled = !data.isOneClickTradingLoading,
        subtitle = subtitle,
        onToggle = {
            onInput(SettingsViewModel.Input.ToggleOneClickTrading)
        },
    )
}

@Composable
internal fun UseFingerprintSwitchItem(
    data: SettingsViewModel.Data,
    onInput: (SettingsViewModel.Input) -> Unit,
) {

    val title = stringResource(StringResources.useFingerprint)
    val icon = Icons.Rounded.Fingerprint

    // Shows as on only when the user setting and biometric availability are both true. For
    // example, useBiometric = true with isBiometricAvailable = false renders the switch off.
    val isFingerprint = data.useBiometric && data.isBiometricAvailable

    // Without biometric availability the row stays disabled whatever the loading flag is. Such a
    // device therefore shows this switch off and not clickable.
    val enabled = data.isBiometricAvailable && !data.isBiometricLoading
    val modifier = Modifier
        .semantics {
            contentDescription = "settings_security_use_fingerprint"
        }
    SwitchItem(
        title = title,
        icon = icon,
        checked = isFingerprint,
        modifier = modifier,
        enabled = enabled,
        onToggle = {
            onInput(SettingsViewModel.Input.ToggleBiometric)
        },
    )
}


@Composable
internal fun UsePasscodeSwitchItem(
    data: SettingsViewModel.Data,
    onInput: (SettingsViewModel.Input) -> Unit,
) {

    val title = stringResource(StringResources.usePasscode)
    val icon = painterResource(IconRes.passcode)
    // Unlike the fingerprint row, the checked state is taken straight from usePasscode with no
    // availability check.
    val isPasscode = data.usePasscode
    val boxSemantics = Modifier
        .semantics {
            contentDescription = "settings_security_use_passcode"
        }
    SwitchItem(
        title = title,
        icon = icon,
        checked = isPasscode,
        modifier = boxSemantics,
        enabled = !data.isPasscodeLoading,
        onToggle = {
            onInput(SettingsViewModel.Input.TogglePasscode)
        },
    )
}

/**
 * The caller's onAction is handed unchanged to every row as its onInput, so every Input from this
 * screen reaches the same handler.
 */
@Composable
fun ContentData(
    data: SettingsViewModel.Data,
    onAction: (SettingsViewModel.Input) -> Unit,
    modifier: Modifier = Modifier
) {

    Column(
        modifier = modifier
    ) {

        SectionHeader(
            stringResource(StringResources.securityHeader),
        )

        UseFingerprintSwitchItem(
            data = data,
            onInput = onAction,
        )

        UsePasscodeSwitchItem(
            data = data,
            onInput = onAction,
        )

        // Reset is clickable only while passcode is on and no passcode change is loading. With
        // usePasscode = false, or with isPasscodeLoading = true, the row is disabled. A tap sends
        // Input.Primary.
        SettingsItem(
            title = stringResource(StringResources.resetPasscode),
            icon = painterResource(IconRes.resetPasscode),
            enabled = !data.isPasscodeLoading && data.usePasscode,
            modifier = Modifier.semantics {
                contentDescription = "settings_security_reset_passcode"
            },
            onClick = {
                onAction(SettingsViewModel.Input.Primary)
            }
        )


        // The trading divider, header and switch are added or left out together. When unavailable,
        // the divider below follows the reset passcode row directly.
        if (data.isOneClickTradingAvailable) {
            TabRowDefaults.Divider(
                modifier = Modifier.screenPadding(
                    top = 16.dp,
                    start = 16.dp,
                end = 16.dp
                )
            )

            SectionHeader(
                stringResource(StringResources.tradingHeader),
            )
            OneClickTradingSwitchItem(
                data = data,
                onInput = onAction,
            )
        }
        // This divider uses a 12 dp top inset, while the other two use 16 dp.
        TabRowDefaults.Divider(
            modifier = Modifier.screenPadding(
                top = 12.dp,
                start = 16.dp,
                end = 16.dp
            )
        )

        SettingsItem(
            modifier = Modifier.semantics {
                contentDescription = "settings_theme"
            },
            title = stringResource(StringResources.theme),
            icon = painterResource(IconRes.theme),
            onClick = {
                onAction(SettingsViewModel.Input.Secondary)
            },
            content = {
                Text(
                    text = when (data.currentTheme) {
                        AppTheme.LIGHT -> stringResource(StringResources.themeLight)
                        AppTheme.DARK -> stringResource(StringResources.themeDark)
                        AppTheme.SYSTEM -> stringResource(StringResources.themeSystem)
                    },
                    fontSize = 20.sp,
                    color = colorResource(ColorRes.settingsValue)
                )
            },
        )

        TabRowDefaults.Divider(
            modifier = Modifier.screenPadding(
                top = 16.dp,
                start = 16.dp,
                end = 16.dp
            )
        )

        // The logout row below is always shown and sends Input.Logout; the row after it is the
        // only conditional entry in this section.
        SectionHeader(
            stringResource(StringResources.accountHeader),
        )

        SettingsItem(
            modifier = Modifier.semantics {
                contentDescription = "settings_logout"
            },
            title = stringResource(StringResources.logout),
            icon = painterResource(IconRes.logout),
            onClick = {
                onAction(SettingsViewModel.Input.Logout)
            }
        )


        // Gated by isProfileDeletionEnabled. When false, the account section ends at logout; when
        // true, a tap sends Input.Tertiary.
        if (data.isProfileDeletionEnabled) {
            SettingsItem(
                title = stringResource(StringResources.additionalAccountItem),
                icon = painterResource(IconRes.additionalAccountItem),
                onClick = {
                    onAction(SettingsViewModel.Input.Tertiary)
                },
            )
        }
    }
}
