/*
 * Holds the main screen's bottom bar state and turns UI inputs into state changes and one-shot
 * navigation events. Inputs reach reduce through onAction; the tab list follows the home-screen
 * config flag, the theme follows the signed-in user, and a third subscription keeps the current
 * account in step through TrackCurrentAccount. All of them write one MutableStateFlow through
 * update, which applies each change to the latest state. Navigation requests wait in a buffered
 * channel until the UI collects them.
 */
package com.fenvetro.dxmarket.client.ui.generic.activity

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.Analytics
import app.core.ErrorReporter
import app.core.GetCurrentAccountBinding
import app.core.SetCurrentAccountContract
import com.fenvetro.aurora.mobile.android.interactors.CurrentUserInteractor
import com.fenvetro.aurora.mobile.android.presentation.base.vm.input
import com.fenvetro.aurora.mobile.android.repos.AppTheme
import com.fenvetro.aurora.mobile.android.repos.SettingsRepo
import com.fenvetro.aurora.mobile.android.repos.config.AppConfigRepo
import javax.inject.Provider
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * State of MainFragment's screen: the bottom bar tabs, the selected one, whether the bar shows, and
 * the current user's app theme.
 */
class MainViewModel(
    private val analytics: Analytics,
    private val settingsRepo: Provider<SettingsRepo>,
    private val currentUserInteractor: CurrentUserInteractor,
    private val appConfigRepo: AppConfigRepo,
    private val accountsFlow: GetCurrentAccountBinding,
    private val setCurrentAccountContract: SetCurrentAccountContract,
    private val errorHandler: ErrorReporter,
) : ViewModel() {

    /**
     * The defaults give the four tabs without Home, with Watchlist selected. The default for
     * selected reads the screens argument, so a list passed in must not be empty or first() throws
     * NoSuchElementException.
     */
    data class State(
        val screens: List<Screen> = screens(),
        val selected: Screen = screens.first(),
        val bottomBarVisible: Boolean = true,
        val theme: AppTheme = AppTheme.SYSTEM,
    ) {
        enum class Screen { Home, Watchlist, Portfolio, Search, Menu }
    }

    sealed interface Input

    sealed interface Action : Input {
        /** The current destination became [screen]'s tab. */
        data class ScreenSelected(val screen: State.Screen) : Action

        data class SetBottomBarVisible(val visible: Boolean) : Action

        /** A bottom bar item was tapped. */
        data class ScreenClicked(val screen: State.Screen) : Action
    }

    /**
     * Each event is received once rather than kept, so a later collector never sees an event that
     * was already taken.
     */
    sealed interface Event {
        data class NavigateTo(val destination: State.Screen) : Event
    }

    private val mutableState = MutableStateFlow(State())
    val state: StateFlow<State> = mutableState

    /**
     * With the default buffer, send in reduce suspends only while the buffer is full.
     */
    private val eventChannel = Channel<Event>(Channel.BUFFERED)
    val events: Flow<Event> = eventChannel.receiveAsFlow()

    val onAction: (Input) -> Unit = input(ReduceInput(this))

    init {
        viewModelScope.launch {
            // Keeps the selection while the new list still holds it, otherwise falls back to the
            // first tab: with Home selected and the flag turning off, selected becomes Watchlist.
            // Each config value is cast to Boolean, so a value of any other type throws here.
            BottomScreensFlow(appConfigRepo.homeScreenEnabled().get().map { it as Boolean })
                .collect { screens ->
                    mutableState.update { state ->
                        state.copy(
                            screens = screens,
                            selected = state.selected.takeIf { it in screens } ?: screens.first(),
                        )
                    }
                }
        }
        viewModelScope.launch {
            // transformLatest cancels the previous user's theme work as soon as a new non-null
            // user arrives; whatever EmitAppTheme emits is cast to AppTheme.
            currentUserInteractor.observeUser().filterNotNull()
                .transformLatest(EmitAppTheme(this@MainViewModel))
                .collect { theme -> mutableState.update { it.copy(theme = theme as AppTheme) } }
        }
        viewModelScope.launch {
            // Runs only for its side effects, hence the empty collect; a new user cancels the
            // previous user's account tracking.
            currentUserInteractor.observeUser().filterNotNull()
                .transformLatest(TrackCurrentAccount(this@MainViewModel)).collect()
        }
    }

    /**
     * ScreenSelected reports a destination already reached, so it only moves the highlight;
     * ScreenClicked also asks the UI to navigate.
     */
    suspend fun reduce(input: Input) {
        when (input) {
            is Action.ScreenSelected -> mutableState.update { it.copy(selected = input.screen) }
            is Action.SetBottomBarVisible -> mutableState.update { it.copy(bottomBarVisible = input.visible) }
            is Action.ScreenClicked -> {
                mutableState.update { it.copy(selected = input.screen) }
                // State changes first so the tab shows as selected even while send waits for
                // buffer space.
                eventChannel.send(Event.NavigateTo(input.screen))
            }
        }
    }

    companion object {
        /** The tabs every user has; Home goes in front of them when the home screen is enabled. */
        @JvmStatic
        fun screens(): List<State.Screen> =
            listOf(State.Screen.Watchlist, State.Screen.Portfolio, State.Screen.Search, State.Screen.Menu)

        /**
         * These static accessors give the flow transforms outside the class its private
         * dependencies; TrackCurrentAccount reads accountsFlow, setCurrentAccountContract and
         * errorHandler through them.
         */
        @JvmStatic
        fun settingsRepo(model: MainViewModel): Provider<SettingsRepo> = model.settingsRepo

        @JvmStatic
        fun accountsFlow(model: MainViewModel): GetCurrentAccountBinding = model.accountsFlow

        @JvmStatic
        fun setCurrentAccountContract(model: MainViewModel): SetCurrentAccountContract = model.setCurrentAccountContract

        @JvmStatic
        fun errorHandler(model: MainViewModel): ErrorReporter = model.errorHandler
    }
}
