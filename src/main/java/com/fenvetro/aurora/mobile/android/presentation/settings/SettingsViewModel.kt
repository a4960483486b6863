/*
 * Drives a settings screen from one coroutine, started in init, that merges seven reactive sources
 * into a single Data state: biometric state and availability, the passcode preference, theme,
 * one-click trading enabled and available, and user info. Every user intent arrives through
 * onAction, and reduce dispatches it to a handler. Each handler logs an analytics event, then
 * either emits a one-off Action effect or changes a preference. The toggle handlers work from a
 * snapshot of the current Data, publish a loading state at once, and leave the final value to the
 * combined stream once the underlying setting changes.
 */
package com.fenvetro.aurora.mobile.android.presentation.settings

import com.fenvetro.aurora.mobile.android.interactors.BiometricInteractor
import com.fenvetro.aurora.mobile.android.interactors.authentication.LogoutInteractor
import com.fenvetro.aurora.mobile.android.interactors.OneClickTradingInteractor
import com.fenvetro.aurora.mobile.android.interactors.PasscodeInteractor
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel
import com.fenvetro.aurora.mobile.android.presentation.base.vm.input
import com.fenvetro.aurora.mobile.android.repos.AppTheme
import com.fenvetro.aurora.mobile.android.repos.SettingsRepo
import com.fenvetro.aurora.mobile.android.repos.user.UserRepo
import app.core.UserInfoData
import com.fenvetro.aurora.mobile.android.utils.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.parcelize.Parcelize
import app.core.AnalyticsTracker
import app.core.BackHardButton
import app.core.SettingsCloseEvent
import app.core.SettingsBioAuthEvent
import com.fenvetro.aurora.mobile.android.presentation.notification.Notifier
import app.core.LogoutClicked
import app.core.OneClickToggled
import app.core.PasscodeToggled
import app.core.PrimaryClicked
import app.core.SecondaryClicked
import app.core.TertiaryClicked

class SettingsViewModel(
    private val biometricInter: BiometricInteractor,
    private val passcodeInter: PasscodeInteractor,
    private val settingsRepo: SettingsRepo,
    private val oneClickTradingInter: OneClickTradingInteractor,
    private val loginInteractor: LogoutInteractor,
    private val userRepo: UserRepo,
    private val analytics: AnalyticsTracker,
    private val notificationSender: Notifier,
) : ScreenViewModel<SettingsViewModel.Data>() {

    /**
     * Every user intent the screen can send; each one is routed through reduce.
     */
    sealed interface Input {

        object ToggleBiometric : Input

        object TogglePasscode : Input

        object Primary : Input

        object Secondary : Input

        object Tertiary : Input

        object ToggleOneClickTrading : Input

        object Logout : Input

        /**
         * The source only selects which analytics event is logged; both sources end in the same
         * Back effect.
         */
        data class BackPressed(
            val source: ClickSource,
        ) : Input {

            enum class ClickSource {
                HARD_BUTTON, SOFT_BUTTON
            }
        }
    }

    /**
     * One-off effects for the screen to act on. The mapping is not name for name: Input.Secondary
     * emits Tertiary, Input.Tertiary emits Quaternary, and Secondary is emitted only by
     * togglePasscode when no passcode exists yet.
     */
    sealed interface Action {

        object Quaternary : Action

        object Secondary : Action

        object Primary : Action

        object Back : Action

        object Tertiary : Action
    }

    /**
     * Parcelable so the state can be saved and restored. Values built by the combine in init
     * always carry false loading flags, so any loading flag set by a toggle is cleared by the next
     * combined emission.
     */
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

    /**
     * Single entry point for the screen; each Input is handed to reduce.
     */
    val onAction = input<Input>(::reduce)

    init {
        launch {
            // The lambda parameters match the flows by position and arrive untyped, so each is
            // cast back. Reordering either list moves values into the wrong fields, and a
            // mismatched type throws at the cast.
            combine(
                biometricInter.isActive(),
                biometricInter.isAvailable(),
                passcodeInter.enabledPref.get(),
                settingsRepo.appTheme.get(),
                oneClickTradingInter.getOneClickTradingEnabled(),
                oneClickTradingInter.oneClickTradingAvailable,
                userRepo.userInfo,
            ) { isBiometricActive,
                isBiometricAvailable,
                isPasscodeActive,
                currentTheme,
                isOneClickTradingEnabled,
                isOneClickTradingAvailable,
                profileDeletion ->
                Data(
                    useBiometric = isBiometricActive as Boolean,
                    isBiometricAvailable = isBiometricAvailable as Boolean,
                    isBiometricLoading = false,
                    usePasscode = isPasscodeActive as Boolean,
                    isPasscodeLoading = false,
                    useOneClickTrading = isOneClickTradingEnabled as Boolean,
                    isOneClickTradingAvailable = isOneClickTradingAvailable as Boolean,
                    isOneClickTradingLoading = false,
                    currentTheme = currentTheme as AppTheme,
                    isProfileDeletionEnabled = (profileDeletion as UserInfoData).profileDeletionEnabled,
                )
            }.map { it as Data }.collect(::data)
        }
    }

    private suspend fun handlePrimary() {
        analytics.track(PrimaryClicked)
        sendEffect(Action.Primary)
    }

    private suspend fun handleSecondary() {
        analytics.track(SecondaryClicked)
        sendEffect(Action.Tertiary)
    }

    private suspend fun handleTertiary() {
        analytics.track(TertiaryClicked)
        sendEffect(Action.Quaternary)
    }

    /**
     * Logs the event for the given source, then always emits Back.
     */
    private suspend fun handleBackPressed(source: Input.BackPressed.ClickSource) {
        (when (source) {
            Input.BackPressed.ClickSource.HARD_BUTTON -> BackHardButton
            Input.BackPressed.ClickSource.SOFT_BUTTON -> SettingsCloseEvent.INSTANCE
        }).logTo(analytics)
        sendEffect(Action.Back)
    }

    private suspend fun logout() {
        analytics.track(LogoutClicked)
        // A failing logout is reported through the notifier and not rethrown; a successful one
        // emits no effect here.
        runCatching { loginInteractor.logout() }.onFailure { notificationSender.error(it) }
    }

    /**
     * An exhaustive when over the sealed Input, so an Input added without a branch here will not
     * compile.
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
     * Works on the Data snapshot taken at launch. It shows loading, enrolls first if the device
     * reports NOT_ENROLLED, then validates. Any failed step clears loading and stops without
     * changing the setting. On success the inverse of the snapshot is stored, for example false
     * becomes true, and loading stays set until the combined stream emits again.
     */
    private fun toggleBiometric() = launchWithData { data ->
        analytics.track(SettingsBioAuthEvent(!data.useBiometric))
        data(data.copy(isBiometricLoading = true))
        // Takes only the current status and does not keep observing it.
        val status = biometricInter.statusFlow().first()
        if (status == BiometricInteractor.Status.NOT_ENROLLED) {
            val enrollResult = biometricInter.enroll()
            if (enrollResult != BiometricInteractor.Status.ENROLLED) {
                data(data.copy(isBiometricLoading = false))
                return@launchWithData
            }
        }
        // An exception from validation becomes a failed Result instead of ending the coroutine.
        val validateResult = runCatching { biometricInter.validate() }
        if (validateResult.isFailure) {
            data(data.copy(isBiometricLoading = false))
            return@launchWithData
        }
        val store = biometricInter.getStore()
        store.set(!data.useBiometric)
    }

    /**
     * Optimistic toggle: the flipped value shows at once, and the same flipped value, computed
     * from the snapshot, is then persisted.
     */
    private fun toggleOneClickTrading() = launchWithData { data ->
        analytics.track(OneClickToggled(turnedOn = !data.useOneClickTrading))
        data(
            data.copy(
                useOneClickTrading = !data.useOneClickTrading,
                isOneClickTradingLoading = true,
            ),
        )
        oneClickTradingInter.setOneClickTradingEnabled(!data.useOneClickTrading)
    }

    private fun togglePasscode() = launchWithData { data ->
        analytics.track(PasscodeToggled(turnedOn = !data.usePasscode))
        data(
            data.copy(
                usePasscode = !data.usePasscode,
                isPasscodeLoading = true,
            ),
        )
        // Only when turning the passcode on, since the snapshot had it off.
        if (!data.usePasscode) {
            // With no passcode stored, the handler stops here without writing the preference. The
            // state keeps the optimistic on value and its loading flag.
            if (!passcodeInter.passcodeFlow.first()) {
                // turning the passcode on while none is set yet: hand over to the setup step
                sendEffect(Action.Secondary)
                return@launchWithData
            }
        }
        // The preference write runs as its own coroutine and is not awaited inside this block.
        launch {
            passcodeInter.enabledPref.set(!data.usePasscode)
        }
    }
}
