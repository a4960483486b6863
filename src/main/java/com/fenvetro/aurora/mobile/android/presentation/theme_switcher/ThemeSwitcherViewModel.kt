/*
 * Drives the theme picker screen. The init block copies the stored app theme into screen Data, and
 * inputs sent through onAction go to reduce. A back press logs an analytics event chosen by its
 * click source, then calls sendUnit. A theme switch logs both the new and the old theme, then
 * writes the repository, whose flow then updates Data.
 */
package com.fenvetro.aurora.mobile.android.presentation.theme_switcher

import app.core.AnalyticsTracker
import app.core.HardBackPressedEvent
import app.core.ThemeCloseEvent
import app.core.ThemeSelectEvent
import app.core.toAnalyticsTheme
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel
import com.fenvetro.aurora.mobile.android.presentation.base.vm.input
import com.fenvetro.aurora.mobile.android.repos.AppTheme
import com.fenvetro.aurora.mobile.android.repos.SettingsRepo
import dev.drewhamilton.poko.Poko
import kotlinx.coroutines.flow.map
import kotlinx.parcelize.Parcelize

class ThemeSwitcherViewModel(
    private val settingsRepo: SettingsRepo,
    private val analytics: AnalyticsTracker
) : ScreenViewModel<ThemeSwitcherViewModel.Data>() {

    val onAction = input(this::reduce)

    init {
        launch {
            // Each emission from the settings theme flow becomes a new Data, so the screen follows
            // the stored value.
            settingsRepo.appTheme.get()
                .map { it as AppTheme }
                .map(ThemeSwitcherViewModel::Data)
                .collect(::data)
        }
    }

    private suspend fun reduce(input: Input) {
        when (input) {
            is Input.BackPressed -> {
                // This when covers every ClickSource, so adding a source forces a new mapping
                // here.
                val action = when (input.source) {
                    Input.BackPressed.ClickSource.HARD_BUTTON -> HardBackPressedEvent
                    Input.BackPressed.ClickSource.SOFT_BUTTON -> ThemeCloseEvent.INSTANCE
                }

                action.logTo(analytics)

                sendUnit()
            }
            is Input.ThemeSwitched -> {
                // Tracking runs before the write, so it.currentTheme still holds the old theme;
                // switching from theme A to B logs (B, A).
                withData {
                    analytics.track(ThemeSelectEvent(input.theme.toAnalyticsTheme(), it.currentTheme.toAnalyticsTheme()))
                }

                settingsRepo.appTheme
                    .set(input.theme)

                // the screen data will be updated from the settings flow
            }
        }
    }

    sealed interface Input {
        @Poko
        class ThemeSwitched(val theme: AppTheme) : Input

        @Poko
        class BackPressed(val source: ClickSource) : Input {
            enum class ClickSource {
                HARD_BUTTON,
                SOFT_BUTTON
            }
        }
    }

    @Parcelize
    @Poko
    class Data(val currentTheme: AppTheme) : ScreenViewModel.DataState
}
