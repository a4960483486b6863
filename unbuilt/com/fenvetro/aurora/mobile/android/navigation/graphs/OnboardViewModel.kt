package com.fenvetro.aurora.mobile.android.navigation.graphs

import androidx.lifecycle.ViewModel
import com.fenvetro.aurora.mobile.android.presentation.base.vm.inputActions
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import app.core.AnalyticsTracker
import q.BioTipDismissEvent
import q.BioTipShowEvent
import q.OnboardInteractor
import q.PassTipDismissEvent
import q.PassTipShowEvent
import q.eo1

class OnboardViewModel(
    private val inter: eo1<OnboardInteractor>,
    private val analytics: AnalyticsTracker,
) : ViewModel() {

    val actions = inputActions(::reduce)

    // The password tip takes precedence over the biometrics tip.
    val state: Flow<State>
        get() = combine(inter.get().showPassTip(),
                        inter.get().showBioTip())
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
            Input.Skip -> inter.get().skip(false)
            Input.Finish -> inter.get().finish(false)
        }
    }
}
