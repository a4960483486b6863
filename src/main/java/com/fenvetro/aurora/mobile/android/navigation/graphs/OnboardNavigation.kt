/*
 * Builds the onboarding part of the navigation graph as two pairs of destinations, one for
 * passcode and one for biometrics. In each pair, the bare route is a tip dialog and the full route
 * is the setup destination. A tip's confirm button records its action and asks
 * goToNextOnboardingStep for the next step. Its dismiss button records the dismissal and swaps the
 * tip for the matching setup destination. Both setup destinations report their result through the
 * same helper, so every step ends on the state the OnboardViewModel emits next, and NONE calls the
 * caller's toMain.
 */
package com.fenvetro.aurora.mobile.android.navigation.graphs

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.DialogProperties
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptionsBuilder
import com.fenvetro.aurora.mobile.android.navigation.Routes
import com.fenvetro.aurora.mobile.android.navigation.Screen
import com.fenvetro.aurora.mobile.android.navigation.logScreen
import com.fenvetro.aurora.mobile.android.presentation.biometric_setup.BiometricSetupViewModel
import com.fenvetro.aurora.mobile.android.presentation.passcode_create.PasscodeCreateContent
import com.fenvetro.aurora.mobile.android.presentation.passcode_create.PasscodeCreateViewModel
import com.fenvetro.aurora.mobile.android.presentation.views.AuroraDialog
import androidx.navigation.compose.composable
import androidx.navigation.compose.dialog
import app.core.Analytics
import app.core.BiometricTipScreen
import app.core.PasscodeCreateScreen
import app.core.PasscodeTipScreen
import app.core.StringResources
import kotlinx.coroutines.flow.first

internal fun NavGraphBuilder.onboardNavigation(
    navController: NavController,
    analytics: Analytics,
    toMain: () -> Unit
) {
    // One route object serves both passcode destinations: route() names the tip dialog and
    // fullRoute() the create screen, and the pop-up helpers below rely on that split.
    val passcodeTipDest = Routes.Onboarding.Passcode
    // Back press and outside taps are turned off, so the dialog closes only through one of its two
    // buttons.
    dialog(
        route = passcodeTipDest.route(),
        dialogProperties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false
        )
    ) {
        analytics.logScreen(PasscodeTipScreen)
        val viewModel = hiltViewModel<OnboardViewModel>()
        // Keyed on a constant, the show action is sent once when the dialog enters composition,
        // not again on recomposition.
        LaunchedEffect(true) {
            viewModel.onAction(OnboardViewModel.Input.PassTipShow)
        }
        AuroraDialog(
            title = stringResource(StringResources.passcodeTipTitle),
            text = stringResource(StringResources.tipMessage),
            positiveText = stringResource(StringResources.passcodeTipConfirm),
            cancelText = stringResource(StringResources.tipDismiss),
            onPositiveClick = {
                viewModel.onAction(OnboardViewModel.Input.Skip)
                viewModel.goToNextOnboardingStep(navController, toMain)
            },
            onCancelClick = {
                viewModel.onAction(OnboardViewModel.Input.PassTipDismiss)
                navController.openPasscodeCreate()
            }
        )
    }
    composable(route = passcodeTipDest.fullRoute()) {
        analytics.logScreen(PasscodeCreateScreen.INSTANCE)
        val viewModel = hiltViewModel<PasscodeCreateViewModel>()
        // This second view model is used only to pick the next onboarding step once the passcode
        // screen reports its result.
        val onboardViewModel = hiltViewModel<OnboardViewModel>()
        Screen(
            viewModel,
            onResult = { onboardViewModel.goToNextOnboardingStep(navController, toMain) },
        ) { state ->
            PasscodeCreateContent(
                state,
                false,
                onAction = viewModel.onAction
            )
        }
    }
    val biometricTipDest = Routes.Onboarding.Biometric
    // Built like the passcode tip, with the same lock on back press and outside taps, but it sends
    // the biometric show, finish and dismiss actions.
    dialog(
        route = biometricTipDest.route(),
        dialogProperties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false
        ),
    ) {
        analytics.logScreen(BiometricTipScreen)
        val viewModel = hiltViewModel<OnboardViewModel>()
        LaunchedEffect(true) {
            viewModel.onAction(OnboardViewModel.Input.BioTipShow)
        }
        AuroraDialog(
            title = stringResource(StringResources.biometricTipTitle),
            text = stringResource(StringResources.tipMessage),
            positiveText = stringResource(StringResources.biometricTipConfirm),
            cancelText = stringResource(StringResources.tipDismiss),
            onPositiveClick = {
                viewModel.onAction(OnboardViewModel.Input.Finish)
                viewModel.goToNextOnboardingStep(navController, toMain)
            },
            onCancelClick = {
                viewModel.onAction(OnboardViewModel.Input.BioTipDismiss)
                navController.openBiometricSetup()
            }
        )
    }
    // No content is drawn here; BiometricSetupViewModel drives the flow, and its result moves
    // onboarding on in the same way as the passcode screen.
    dialog(route = biometricTipDest.fullRoute()) {
        val onboardViewModel = hiltViewModel<OnboardViewModel>()
        val viewModel = hiltViewModel<BiometricSetupViewModel>()
        Screen(
            viewModel,
            onResult = { onboardViewModel.goToNextOnboardingStep(navController, toMain) },
            content = {}
        )
    }
}

/**
 * Pops the tip dialog inclusively while opening the create screen, so back from the screen does
 * not bring the tip back.
 */
private fun NavController.navigateToPasscodeCreate() {
    val destination = Routes.Onboarding.Passcode.fullRoute()
    navigate(destination) {
        passcodePopUpOptions()
    }
}

private fun NavOptionsBuilder.passcodePopUpOptions() {
    val destination = Routes.Onboarding.Passcode.route()
    popUpTo(destination) {
        inclusive = true
    }
}

private fun NavController.navigateToBiometricSetup() {
    val destination = Routes.Onboarding.Biometric.fullRoute()
    navigate(destination) {
        biometricPopUpOptions()
    }
}

/**
 * Same inclusive pop as for passcode, applied to the biometric tip dialog's route.
 */
private fun NavOptionsBuilder.biometricPopUpOptions() {
    val destination = Routes.Onboarding.Biometric.route()
    popUpTo(destination) {
        inclusive = true
    }
}

// Shows the next pending onboarding tip, or leaves onboarding when none is left.
internal suspend fun OnboardViewModel.goToNextOnboardingStep(controller: NavController, toMain: () -> Unit) {
    // first() suspends until nextStep emits one value and ignores any later ones. If the flow
    // completes without emitting, it throws NoSuchElementException.
    val nextStep = nextStep()
    val nextState = nextStep.first()
    when (nextState) {
        // Tip states navigate to the bare route, which opens the tip dialog and not the setup
        // destination. No pop options are given, so the current entry stays on the back stack.
        OnboardViewModel.State.SHOW_PASS_TIP -> {
            val route = Routes.Onboarding.Passcode.route()
            controller.navigate(route)
        }
        OnboardViewModel.State.SHOW_BIO_TIP -> {
            val route = Routes.Onboarding.Biometric.route()
            controller.navigate(route)
        }
        // With no tip left, navigation leaves this graph through the caller's callback.
        OnboardViewModel.State.NONE -> {
            toMain()
        }
    }
}

/**
 * Called by the passcode tip's dismiss button and delegates to the helper that also pops the tip.
 */
private fun NavController.openPasscodeCreate() {
    navigateToPasscodeCreate()
}

private fun NavController.openBiometricSetup() {
    navigateToBiometricSetup()
}
