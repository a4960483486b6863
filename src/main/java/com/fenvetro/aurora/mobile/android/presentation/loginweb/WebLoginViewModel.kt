/*
 * Runs a web login screen by reducing view inputs into a parcelable Data state that holds the page
 * to load, whether back navigation is allowed, and the theme. Each redirect is checked for an
 * "auth_success" path that carries a token, which may be nested in a "link" query parameter. When
 * one is found, the login waits for a connection and a pending authorization, then emits Finish.
 * Reload depends on an earlier LoadUrl.
 */
package com.fenvetro.aurora.mobile.android.presentation.loginweb

import android.net.Uri
import app.core.AuthStateAware
import app.core.ConnectionStateAware
import com.fenvetro.aurora.mobile.android.interactors.CurrentUserInteractor
import com.fenvetro.aurora.mobile.android.interactors.authentication.AuthorizationPending
import com.fenvetro.aurora.mobile.android.interactors.connection.Connected
import com.fenvetro.aurora.mobile.android.presentation.base.vm.input
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel
import com.fenvetro.aurora.mobile.android.repos.AppTheme
import com.fenvetro.aurora.mobile.android.repos.SettingsRepo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.parcelize.Parcelize
import javax.inject.Provider

class WebLoginViewModel(
    private val auth: AuthStateAware,
    private val connectionStateAware: ConnectionStateAware,
    private val settingsRepo: Provider<SettingsRepo>,
    private val user: CurrentUserInteractor
) : ScreenViewModel<WebLoginViewModel.Data>() {

    /**
     * Set by LoadUrl so that Reload can rebuild the state; it stays null until the first LoadUrl.
     */
    private var currentUri: String? = null

    /**
     * Caches the latest theme so state updates can read it synchronously; it stays SYSTEM until
     * the collector in init emits.
     */
    private val themeState = MutableStateFlow(AppTheme.SYSTEM)
    val onAction: Input.() -> Unit = input(::reduce)

    init {
        // flatMapLatest drops the previous settings subscription whenever the user changes, so a
        // signed-out user falls back to SYSTEM.
        launch {
            user.observeUser()
                .flatMapLatest {
                    //observe theme only if authenticated
                    if (it == null) flowOf(AppTheme.SYSTEM) else settingsRepo.get().appTheme.get()
                }
                .collect { themeState.value = it as AppTheme }
        }
    }

    sealed interface Input {
        data class LoadUrl(val url: String) : Input
        data class Redirect(val url: String) : Input
        object Reload : Input
    }

    sealed interface Effect {
        object Finish : Effect
    }

    @Parcelize
    data class Data(
        val startUri: String,
        val isBackEnabled: Boolean,
        val appTheme: AppTheme
    ) : ScreenViewModel.DataState

    /**
     * Suspends first until connected and then until authorization is pending; any throwable on the
     * way becomes an error instead of Finish.
     */
    suspend fun login(token: String) {
        try {
            connectionStateAware.flow
                .filterIsInstance<Connected>()
                .first()

            auth.state
                .filterIsInstance<AuthorizationPending>()
                .first()
                .loginWithUsername(token)

            sendEffect(Effect.Finish)
        } catch (e: Throwable) {
            setError(e)
        }
    }

    private suspend fun onRedirect(uriString: String) {
        // Back becomes enabled once the page differs from startUri.
        updateState {
            it.copy(
                isBackEnabled = uriString != it.startUri,
                appTheme = themeState.value
            )
        }
        val redirectUri = Uri.parse(uriString)

        // the redirect may carry the actual URI in its "link" parameter
        val nextUriString = redirectUri.getQueryParameter("link")
        val actualUri = nextUriString?.run(Uri::parse) ?: redirectUri
        val token = actualUri.getQueryParameter("token")

        if (actualUri.lastPathSegment == "auth_success" && token != null) {
            login(token)
        }
    }

    private suspend fun reduce(input: Input): Unit = when (input) {
        is Input.Redirect -> onRedirect(input.url)
        is Input.LoadUrl -> {
            currentUri = input.url
            setData(Data(input.url, false, themeState.value))
        }
        Input.Reload -> {
            // Throws IllegalStateException if Reload comes before any LoadUrl; otherwise it resets
            // the back flag to false.
            val url = checkNotNull(currentUri) { "No URI to load" }
            setData(Data(url, false, themeState.value))
        }
    }
}
