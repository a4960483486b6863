/*
 * Keeps the app theme chosen for the current user in a state flow and turns it into a
 * dark-or-light answer for the UI. themeState follows the setting only after
 * listenToThemeSettingChanges is called; until then it holds AppTheme.SYSTEM.
 */
package com.fenvetro.aurora.mobile.android.presentation.root

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Provider
import app.core.resolveDarkTheme
import com.fenvetro.aurora.mobile.android.interactors.CurrentUserInteractor
import com.fenvetro.aurora.mobile.android.repos.AppTheme
import com.fenvetro.aurora.mobile.android.repos.SettingsRepo
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

internal class RootViewModel(
    private val user: CurrentUserInteractor,
    private val settingsRepo: Provider<SettingsRepo>,
) : ViewModel() {

    private var themeJob: Job? = null
    val themeState = MutableStateFlow(AppTheme.SYSTEM)
    var isSystemDark: Boolean = false
    var isActive: Boolean = false

    /**
     * Reads only the latest themeState value, so the result reflects whatever the collector last
     * wrote.
     */
    fun isDarkTheme(isSystemInDarkTheme: Boolean): Boolean {
        val theme = themeState.value
        return theme.resolveDarkTheme(isSystemInDarkTheme)
    }

    fun listenToThemeSettingChanges() {
        // Cancelling the previous collector first keeps repeated calls from leaving two jobs
        // writing into themeState.
        themeJob?.cancel()
        themeJob = viewModelScope.launch {
            // re-subscribe to the theme setting whenever the current user changes
            user
                .observeUser()
                .flatMapLatest { settingsRepo.get().appTheme.get() }
                .map { it as AppTheme }
                .collect(themeState)
        }
    }
}
