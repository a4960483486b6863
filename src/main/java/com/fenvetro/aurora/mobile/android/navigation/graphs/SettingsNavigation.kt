/*
 * Registers the settings part of the navigation graph: four full-screen destinations (settings
 * home, theme, passcode change, passcode create) and two profile-deletion dialogs. Each
 * destination gets its view model from Hilt and hands it with the shared NavController to Screen,
 * which renders the content. Settings home and the deletion dialog also pass a router that hands
 * their events to a resolver function. Deletion runs from home to the deletion dialog; the
 * resolver pops that dialog and returns the completed dialog, whose button navigates up.
 */
package com.fenvetro.aurora.mobile.android.navigation.graphs

import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import app.core.Analytics
import app.core.PasscodeChangeScreen
import app.core.PasscodeCreateScreen
import app.core.ProfileDeletionScreen
import app.core.ResourceIds
import app.core.SettingsScreen
import app.core.ThemeScreen
import androidx.navigation.compose.composable
import androidx.navigation.compose.dialog
import com.fenvetro.aurora.mobile.android.navigation.Routes
import com.fenvetro.aurora.mobile.android.navigation.Screen
import com.fenvetro.aurora.mobile.android.navigation.logScreen
import com.fenvetro.aurora.mobile.android.presentation.passcode_change.PasscodeChangeContent
import com.fenvetro.aurora.mobile.android.presentation.passcode_change.PasscodeChangeViewModel
import com.fenvetro.aurora.mobile.android.presentation.passcode_create.PasscodeCreateContent
import com.fenvetro.aurora.mobile.android.presentation.passcode_create.PasscodeCreateViewModel
import com.fenvetro.aurora.mobile.android.presentation.profile_deletion.ProfileDeletionContent
import com.fenvetro.aurora.mobile.android.presentation.profile_deletion.ProfileDeletionViewModel
import com.fenvetro.aurora.mobile.android.presentation.settings.SettingsContent
import com.fenvetro.aurora.mobile.android.presentation.settings.SettingsViewModel
import com.fenvetro.aurora.mobile.android.presentation.settings.SettingsViewModel.Action
import com.fenvetro.aurora.mobile.android.presentation.theme_switcher.ThemeSwitcherContent
import com.fenvetro.aurora.mobile.android.presentation.theme_switcher.ThemeSwitcherViewModel
import com.fenvetro.aurora.mobile.android.presentation.views.AuroraDialog

/**
 * navController is captured by every destination lambda, and analytics logs a screen for every
 * destination except the completed dialog.
 */
internal fun NavGraphBuilder.settingsNavigation(
    navController: NavController,
    analytics: Analytics
) {
    composable(Routes.Main.Settings.Home.route) {
        analytics.logScreen(SettingsScreen)
        // hiltViewModel scopes the model to this back-stack entry, so it lives as long as the
        // destination stays on the stack.
        val model: SettingsViewModel = hiltViewModel()
        Screen(
            vm = model,
            navController = navController,
            router = { event: Any? -> SettingsRouteResolver(event as Action) }
        ) { idle ->
            SettingsContent(state = idle, onAction = model.onAction)
        }
    }
    composable(Routes.Main.Settings.Home.themeRoute.route) {
        analytics.logScreen(ThemeScreen.INSTANCE)
        val model: ThemeSwitcherViewModel = hiltViewModel()
        Screen(
            vm = model,
            navController = navController
        ) { idle ->
            ThemeSwitcherContent(state = idle, onAction = model.onAction)
        }
    }
    composable(Routes.Main.Settings.Home.Passcode.changeRoute.route) {
        analytics.logScreen(PasscodeChangeScreen)
        val model: PasscodeChangeViewModel = hiltViewModel()
        Screen(
            vm = model,
            navController = navController
        ) { idle ->
            PasscodeChangeContent(state = idle, showBackAction = true, onAction = model.onAction)
        }
    }
    composable(Routes.Main.Settings.Home.Passcode.createRoute.route) {
        analytics.logScreen(PasscodeCreateScreen.INSTANCE)
        val model: PasscodeCreateViewModel = hiltViewModel()
        Screen(
            vm = model,
            navController = navController
        ) { idle ->
            PasscodeCreateContent(state = idle, showBackButton = true, onAction = model.onAction)
        }
    }
    // As a dialog destination it shows over settings home, which stays on the back stack, so the
    // resolver's navigateUp lands back there.
    dialog(Routes.Main.Settings.Home.ProfileDeletion.route.route) {
        analytics.logScreen(ProfileDeletionScreen)
        val model: ProfileDeletionViewModel = hiltViewModel()
        Screen(
            vm = model,
            navController = navController,
            router = { event: Any? -> ProfileDeletionRouteResolver(navController, event as ProfileDeletionViewModel.Effect) }
        ) { _ ->
            ProfileDeletionContent(onAction = model.onAction)
        }
    }
    // Opened by the resolver's Completed branch; the confirm button pops only this dialog entry.
    dialog(Routes.Main.Settings.Home.ProfileDeletion.completedDialogRoute.route) {
        AuroraDialog(
            title = stringResource(ResourceIds.ProfileDeletionTitle),
            text = stringResource(ResourceIds.ProfileDeletionMessage),
            positiveText = stringResource(ResourceIds.ProfileDeletionConfirm),
            onPositiveClick = { navController.navigateUp() }
        )
    }
}
