package com.fenvetro.aurora.mobile.android.navigation.graphs

import androidx.lifecycle.ViewModel
import app.core.Analytics
import app.core.BioTipDismissEvent
import app.core.BioTipShowEvent
import app.core.PassTipDismissEvent
import app.core.PassTipShowEvent
import app.core.SecuritySettings
import com.fenvetro.aurora.mobile.android.presentation.base.vm.input
import dagger.Lazy
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update

class OnboardViewModel(
    private val inter: Lazy<SecuritySettings>,
    private val analytics: Analytics,
) : ViewModel() {

    // Inputs sent but not yet reduced; the next step is read once they are stored.
    private val pending = MutableStateFlow(0)
    private val reduceInput = input<Input> { try { reduce(it) } finally { pending.update { n -> n - 1 } } }
    val onAction: (Input) -> Unit = { pending.update { n -> n + 1 }; reduceInput(it) }

    // The password tip takes precedence over the biometrics tip.
    val state: Flow<State>
        // SecuritySettings' observeBiometricState holds the passcode tip's conditions (tip unshown,
        // passcode off) and observePasscodeState the biometric tip's.
        get() = combine(inter.get().observeBiometricState(),
                        inter.get().observePasscodeState())
        { passTip, bioTip ->
                    when {
                        // Nothing is emitted until both tip flows have produced a value. Each read
                        // of state builds a new combined flow, so every collector subscribes to
                        // the interactor separately.
                        passTip -> State.SHOW_PASS_TIP
                        bioTip -> State.SHOW_BIO_TIP
                        else -> State.NONE
                    }
                }

    /**
     * The first step the tips give once the inputs sent so far are stored (the graph's
     * goToNextOnboardingStep reads it right after sending Skip or Finish).
     */
    suspend fun nextStep(): Flow<State> {
        pending.first { it == 0 }
        return state
    }

    enum class State {
        SHOW_PASS_TIP, SHOW_BIO_TIP, NONE
    }

    sealed interface Input {
        object PassTipDismiss : Input
        object BioTipDismiss : Input
        object PassTipShow : Input
        object BioTipShow : Input
        object Skip : Input
        object Finish : Input
    }

    /**
     * The show and dismiss inputs are only tracked in analytics. They change no state, so a tip
     * stays visible until the interactor's own flows change.
     */
    private suspend fun reduce(input: Input) {
        when (input) {
            Input.PassTipDismiss -> analytics.track(PassTipDismissEvent)
            Input.BioTipDismiss -> analytics.track(BioTipDismissEvent)
            Input.BioTipShow -> analytics.track(BioTipShowEvent)
            Input.PassTipShow -> analytics.track(PassTipShowEvent)
            // The interactor is fetched through get() on every call rather than held in a field.
            // setBiometricEnabled(false) marks the passcode tip shown, setPasscodeEnabled(false) the
            // biometric tip.
            Input.Skip -> inter.get().setBiometricEnabled(false)
            Input.Finish -> inter.get().setPasscodeEnabled(false)
        }
    }
}
