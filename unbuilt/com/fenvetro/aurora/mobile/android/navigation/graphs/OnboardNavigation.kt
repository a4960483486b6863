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
import app.core.Analytics
import core.BiometricTipScreen
import app.core.PasscodeCreateScreen
import core.PasscodeTipScreen
import core.Strings
import core.composable
import core.dialog
import kotlinx.coroutines.flow.first

internal fun NavGraphBuilder.onboardNavigation(
    navController: NavController,
    analytics: Analytics,
    toMain: () -> Unit
) {
    val passcodeTipDest = Routes.Onboarding.Passcode
    // The tip cannot be dismissed by Back or an outside tap, so the flow only moves on through one
    // of the two buttons.
    dialog(
        destination = passcodeTipDest.route(),
        properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false
        )
    ) {
        analytics.logScreen(PasscodeTipScreen)
        val viewModel = hiltViewModel<OnboardViewModel>()
        // A constant key runs the effect once when the dialog enters composition, not on each
        // recomposition.
        LaunchedEffect(true) {
            viewModel.onAction(OnboardViewModel.Action.PassTipShown)
        }
        AuroraDialog(
            title = stringResource(Strings.passcodeTipTitle),
            message = stringResource(Strings.tipMessage),
            confirmButtonLabel = stringResource(Strings.passcodeTipConfirm),
            dismissButtonLabel = stringResource(Strings.tipDismiss),
            onConfirmButtonClick = {
                viewModel.onAction(OnboardViewModel.Action.PassTipConfirmed)
                viewModel.goToNextOnboardingStep(navController, toMain)
            },
            onDismissButtonClick = {
                viewModel.onAction(OnboardViewModel.Action.PassTipSkipped)
                navController.openPasscodeCreate()
            }
        )
    }
    // The create screen uses the full route of the passcode destination, while the tip dialog uses
    // the plain route; the two must stay distinct.
    composable(destination = passcodeTipDest.fullRoute()) {
        analytics.logScreen(PasscodeCreateScreen)
        val viewModel = hiltViewModel<PasscodeCreateViewModel>()
        // When creation completes, this view model picks the next step, so the flow can continue
        // to the biometric tip or to main.
        val onboardViewModel = hiltViewModel<OnboardViewModel>()
        Screen(
            viewModel,
            onNavigateNext = { onboardViewModel.goToNextOnboardingStep(navController, toMain) },
        ) { state ->
            PasscodeCreateContent(
                state,
                false,
                onAction = viewModel.onAction
            )
        }
    }
    val biometricTipDest = Routes.Onboarding.Biometric
    // Like the passcode tip, this dialog ignores Back and outside taps.
    dialog(
        destination = biometricTipDest.route(),
        properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false
        ),
    ) {
        analytics.logScreen(BiometricTipScreen)
        val viewModel = hiltViewModel<OnboardViewModel>()
        LaunchedEffect(true) {
            viewModel.onAction(OnboardViewModel.Action.BiometricTipShown)
        }
        AuroraDialog(
            title = stringResource(Strings.biometricTipTitle),
            message = stringResource(Strings.tipMessage),
            confirmButtonLabel = stringResource(Strings.biometricTipConfirm),
            dismissButtonLabel = stringResource(Strings.tipDismiss),
            onConfirmButtonClick = {
                viewModel.onAction(OnboardViewModel.Action.BiometricTipConfirmed)
                viewModel.goToNextOnboardingStep(navController, toMain)
            },
            onDismissButtonClick = {
                viewModel.onAction(OnboardViewModel.Action.BiometricTipSkipped)
                navController.openBiometricSetup()
            }
        )
    }
    // The biometric setup dialog has empty content; its view model's Screen wrapper is what leads
    // to the next step.
    dialog(destination = biometricTipDest.fullRoute()) {
        val onboardViewModel = hiltViewModel<OnboardViewModel>()
        val viewModel = hiltViewModel<BiometricSetupViewModel>()
        Screen(
            viewModel,
            onNavigateNext = { onboardViewModel.goToNextOnboardingStep(navController, toMain) },
            content = {}
        )
    }
}

/**
 * Navigates to the full passcode route and drops the tip from the back stack.
 */
private fun NavController.navigateToPasscodeCreate() {
    val destination = Routes.Onboarding.Passcode.fullRoute()
    navigate(destination.path()) {
        passcodePopUpOptions()
    }
}

/**
 * Inclusive popUpTo removes the tip dialog along with everything above it, so Back from the create
 * screen cannot land on the tip again.
 */
private fun NavOptionsBuilder.passcodePopUpOptions() {
    val destination = Routes.Onboarding.Passcode.route()
    popUpTo(destination.path()) {
        inclusive = true
    }
}

private fun NavController.navigateToBiometricSetup() {
    val destination = Routes.Onboarding.Biometric.fullRoute()
    navigate(destination.path()) {
        biometricPopUpOptions()
    }
}

/**
 * Inclusive popUpTo removes the biometric tip dialog, so Back from setup does not reopen it.
 */
private fun NavOptionsBuilder.biometricPopUpOptions() {
    val destination = Routes.Onboarding.Biometric.route()
    popUpTo(destination.path()) {
        inclusive = true
    }
}

// Shows the next pending onboarding tip, or leaves onboarding when none is left.
private suspend fun OnboardViewModel.goToNextOnboardingStep(controller: NavController, toMain: () -> Unit) {
    val nextStep = nextStep()
    // Only the first emitted state is used to pick one destination; later emissions do not trigger
    // navigation from here.
    val nextState = nextStep.first()
    // NONE is the only branch that leaves onboarding, so every tip must map to its own state here.
    when (nextState) {
        OnboardViewModel.State.SHOW_PASS_TIP -> {
            val route = Routes.Onboarding.Passcode.route()
            controller.navigate(route.path())
        }
        OnboardViewModel.State.SHOW_BIO_TIP -> {
            val route = Routes.Onboarding.Biometric.route()
            controller.navigate(route.path())
        }
        OnboardViewModel.State.NONE -> {
            toMain()
        }
    }
}

private fun NavController.openPasscodeCreate() {
    navigateToPasscodeCreate()
}

private fun NavController.openBiometricSetup() {
    navigateToBiometricSetup()
}
