package com.fenvetro.aurora.mobile.android.presentation.settings

import com.fenvetro.aurora.mobile.android.interactors.BiometricInteractor
import com.fenvetro.aurora.mobile.android.interactors.LoginInteractor
import com.fenvetro.aurora.mobile.android.interactors.OneClickTradingInteractor
import com.fenvetro.aurora.mobile.android.interactors.PasscodeInteractor
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel
import com.fenvetro.aurora.mobile.android.presentation.base.vm.inputHandler
import com.fenvetro.aurora.mobile.android.repos.AppTheme
import com.fenvetro.aurora.mobile.android.repos.SettingsRepo
import com.fenvetro.aurora.mobile.android.repos.user.UserRepo
import com.fenvetro.aurora.mobile.android.utils.combineFlows
import kotlinx.coroutines.flow.first
import kotlinx.parcelize.Parcelize
import app.core.AnalyticsTracker
import common.BackHardButton
import common.BackSoftButton
import common.BiometricToggled
import common.ErrorNotifier
import common.LogoutClicked
import common.OneClickToggled
import common.PasscodeToggled
import common.PrimaryClicked
import common.SecondaryClicked
import common.TertiaryClicked

class SettingsViewModel(
    private val biometricInter: BiometricInteractor,
    private val passcodeInter: PasscodeInteractor,
    private val settingsRepo: SettingsRepo,
    private val oneClickTradingInter: OneClickTradingInteractor,
    private val loginInteractor: LoginInteractor,
    private val userRepo: UserRepo,
    private val analytics: AnalyticsTracker,
    private val notificationSender: ErrorNotifier,
) : ScreenViewModel<SettingsViewModel.Data, SettingsViewModel.Action>() {

    sealed interface Input {

        object ToggleBiometric : Input

        object TogglePasscode : Input

        object Primary : Input

        object Secondary : Input

        object Tertiary : Input

        object ToggleOneClickTrading : Input

        object Logout : Input

        data class BackPressed(
            val source: ClickSource,
        ) : Input {

            enum class ClickSource {
                HARD_BUTTON, SOFT_BUTTON
            }
        }
    }

    sealed interface Action {

        object Quaternary : Action

        object Secondary : Action

        object Primary : Action

        object Back : Action

        object Tertiary : Action
    }

    @Parcelize
    data class Data(
        val useBiometric: Boolean,
        val isBiometricAvailable: Boolean,
        val isBiometricLoading: Boolean,
        val usePasscode: Boolean,
        val isPasscodeLoading: Boolean,
        val useOneClickTrading: Boolean,
        val isOneClickTradingAvailable: Boolean,
        val isOneClickTradingLoading: Boolean,
        val currentTheme: AppTheme,
        val isProfileDeletionEnabled: Boolean,
    ) : ScreenViewModel.DataState

    val onAction = inputHandler<Input>(::reduce)

    init {
        launch {
            // Every field comes from a store or interactor flow; the loading flags are reset to
            // false here, so any new emission clears a spinner set by a toggle.
            combineFlows(
                biometricInter.observeActive(),
                biometricInter.observeAvailable(),
                passcodeInter.getStore().get(),
                settingsRepo.getThemeStore().get(),
                oneClickTradingInter.observeEnabled(),
                oneClickTradingInter.observeAvailable(),
                userRepo.observeProfileDeletion(),
            ) { isBiometricActive,
                isBiometricAvailable,
                isPasscodeActive,
                currentTheme,
                isOneClickTradingEnabled,
                isOneClickTradingAvailable,
                profileDeletion ->
                Data(
                    useBiometric = isBiometricActive,
                    isBiometricAvailable = isBiometricAvailable,
                    isBiometricLoading = false,
                    usePasscode = isPasscodeActive,
                    isPasscodeLoading = false,
                    useOneClickTrading = isOneClickTradingEnabled,
                    isOneClickTradingAvailable = isOneClickTradingAvailable,
                    isOneClickTradingLoading = false,
                    currentTheme = currentTheme,
                    isProfileDeletionEnabled = profileDeletion.isEnabled(),
                )
            }.collect(::data)
        }
    }

    private suspend fun handlePrimary() {
        analytics.track(PrimaryClicked)
        handleAction(Action.Primary)
    }

    private suspend fun handleSecondary() {
        analytics.track(SecondaryClicked)
        // The secondary input maps to the Tertiary action, not Action.Secondary, which is used
        // only for passcode setup.
        handleAction(Action.Tertiary)
    }

    private suspend fun handleTertiary() {
        analytics.track(TertiaryClicked)
        // The tertiary input maps to the Quaternary action.
        handleAction(Action.Quaternary)
    }

    private suspend fun handleBackPressed(source: Input.BackPressed.ClickSource) {
        (when (source) {
            Input.BackPressed.ClickSource.HARD_BUTTON -> BackHardButton
            Input.BackPressed.ClickSource.SOFT_BUTTON -> BackSoftButton
        }).track(analytics)
        handleAction(Action.Back)
    }

    private suspend fun logout() {
        analytics.track(LogoutClicked)
        // Logout failures are reported instead of thrown, so the input handler keeps running.
        runCatching { loginInteractor.logout() }.onFailure { notificationSender.report(it) }
    }

    /**
     * The when is exhaustive over the sealed Input, so a new input fails to compile until it is
     * handled here.
     */
    private suspend fun reduce(event: Input) = when (event) {
        Input.ToggleBiometric -> toggleBiometric()
        Input.TogglePasscode -> togglePasscode()
        Input.Primary -> handlePrimary()
        Input.Secondary -> handleSecondary()
        Input.Tertiary -> handleTertiary()
        Input.ToggleOneClickTrading -> toggleOneClickTrading()
        Input.Logout -> logout()
        is Input.BackPressed -> handleBackPressed(event.source)
    }

    /**
     * The snapshot `data` is taken before the toggle, so `!data.useBiometric` is the requested new
     * value throughout this block.
     */
    private fun toggleBiometric() = launchWithData { data ->
        analytics.track(BiometricToggled(turnedOn = !data.useBiometric))
        data(data.copy(isBiometricLoading = true))
        val status = biometricInter.statusFlow().first()
        // Enrolment runs only when biometrics are not enrolled; any enroll result other than
        // ENROLLED cancels the toggle and clears the loading flag.
        if (status == BiometricInteractor.Status.NOT_ENROLLED) {
            val enrollResult = biometricInter.enroll()
            if (enrollResult != BiometricInteractor.Status.ENROLLED) {
                data(data.copy(isBiometricLoading = false))
                return@launchWithData
            }
        }
        // A thrown validation failure is caught and treated as a cancel, restoring the previous
        // state without writing the store.
        val validateResult = runCatching { biometricInter.validate() }
        if (validateResult.isFailure) {
            data(data.copy(isBiometricLoading = false))
            return@launchWithData
        }
        // The flag is written to the store only after enrolment and validation pass; the UI then
        // updates through the combined flow.
        val store = biometricInter.getStore()
        store.set(!data.useBiometric)
    }

    private fun toggleOneClickTrading() = launchWithData { data ->
        analytics.track(OneClickToggled(turnedOn = !data.useOneClickTrading))
        // The switch is flipped in the UI before the interactor call completes; the loading flag
        // stays set until the observed flow emits again.
        data(
            data.copy(
                useOneClickTrading = !data.useOneClickTrading,
                isOneClickTradingLoading = true,
            ),
        )
        oneClickTradingInter.setEnabled(!data.useOneClickTrading)
    }

    private fun togglePasscode() = launchWithData { data ->
        analytics.track(PasscodeToggled(turnedOn = !data.usePasscode))
        data(
            data.copy(
                usePasscode = !data.usePasscode,
                isPasscodeLoading = true,
            ),
        )
        // Only the off-to-on direction needs an existing passcode; turning it off skips this
        // check.
        if (!data.usePasscode) {
            if (!passcodeInter.observeHasPasscode().first()) {
                // turning the passcode on while none is set yet: hand over to the setup step
                handleAction(Action.Secondary)
                return@launchWithData
            }
        }
        // The store write runs in a separate coroutine, so this block returns without waiting for
        // it.
        launch {
            passcodeInter.getStore().set(!data.usePasscode)
        }
    }
}
