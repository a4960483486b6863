package com.fenvetro.aurora.mobile.android.presentation.loginweb

import android.net.Uri
import app.core.AuthStateAware
import app.ConnectionStateAware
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
import app.core.zd1

class WebLoginViewModel(
    private val auth: AuthStateAware,
    private val connectionStateAware: ConnectionStateAware,
    private val settingsRepo: zd1<SettingsRepo>,
    private val user: CurrentUserInteractor
) : ScreenViewModel() {

    private var currentUri: String? = null

    private val themeState = MutableStateFlow(AppTheme.SYSTEM)
    val onAction: Input.() -> Unit = input(::reduce)

    init {
        launch {
            user.observeUser()
                .flatMapLatest {
                    //observe theme only if authenticated
                    if (it == null) flowOf(AppTheme.SYSTEM) else settingsRepo.get().appTheme.get()
                }
                .collect(themeState)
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

    suspend fun login(token: String) {
        try {
            checkConnection()
            connectionStateAware.observeState()
                .filterIsInstance<Connected>()
                .first()

            auth.observeState()
                .filterIsInstance<AuthorizationPending>()
                .first()
                .complete(token)

            sendEffect(Effect.Finish)
        } catch (e: Throwable) {
            handleError(e)
        }
    }

    private suspend fun onRedirect(uriString: String) {
        updateState {
            copy(
                isBackEnabled = uriString != startUri,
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
            setState(Data(input.url, false, themeState.value))
        }
        Input.Reload -> {
            val url = checkNotNull(currentUri) { "No URI to load" }
            setState(Data(url, false, themeState.value))
        }
    }
}
