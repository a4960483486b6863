/*
 * Holds the state of a web page screen, built from app config, theme and arguments the screen
 * passes in. An OnAcceptArguments input first picks a URL filter from config and then publishes
 * the arguments. The init block then combines origin, referer, theme and arguments into Data.
 * Later URL changes pass through loadUrl: URLs the filter accepts replace the state URL, and the
 * rest go out as Redirect effects on effectsFlow.
 */
package com.fenvetro.aurora.mobile.android.presentation.webview

import android.net.Uri
import android.os.Parcelable
import androidx.lifecycle.viewModelScope
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel
import com.fenvetro.aurora.mobile.android.presentation.base.vm.Effects
import com.fenvetro.aurora.mobile.android.presentation.base.vm.input
import com.fenvetro.aurora.mobile.android.repos.AppTheme
import com.fenvetro.aurora.mobile.android.repos.SettingsRepo
import com.fenvetro.aurora.mobile.android.repos.config.AppConfigRepo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.parcelize.Parcelize

class WebViewViewModel(
    private val appConfigRepo: AppConfigRepo,
    settingsRepo: SettingsRepo,
) : ScreenViewModel<WebViewViewModel.Data>() {

    /**
     * Stays null until arguments are accepted, so the combined state keeps Data.EMPTY until then.
     */
    private val webViewArgs = MutableStateFlow<WebViewArgs?>(null)

    /**
     * Narrows the shared effects stream to Effect instances.
     */
    val effectsFlow
        get() = effects.flow().filterIsInstance<Effect>()

    private val effects = Effects()
    val onAction = input(::reduce)

    /**
     * Collection starts at construction; the value stays null until the theme repo emits.
     */
    private val settings = settingsRepo.appTheme.get()
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * Accepts every URL until acceptArguments replaces it.
     */
    private val urlFilter = MutableStateFlow(UrlFilter.DEFAULT)

    init {
        launchInScope {
            // combine emits only once all four flows have produced a value, then again whenever
            // any one of them changes.
            val transform = combine(
                appConfigRepo.origin,
                appConfigRepo.referer,
                settings.filterNotNull(),
                webViewArgs.filterNotNull(),
            ) { origin, referer, theme, args ->
                Triple(mapOf("Origin" to origin, "Referer" to referer), theme as AppTheme, args)
            }
            // Each combined value is copied into the current Data; urlRules keeps its default set.
            collectToState(transform, Data.EMPTY) { value, data ->
                @Suppress("UNCHECKED_CAST")
                val triple = value as Triple<Map<String, String>, AppTheme, WebViewArgs>
                data.copy(
                    title = triple.third.title,
                    url = triple.third.url,
                    headers = triple.first,
                    appTheme = triple.second,
                )
            }
        }
    }

    private fun loadUrl(url: Uri?) {
        updateState {
            // A null URL leaves the state untouched.
            url ?: return@updateState it
            // URLs rejected by the current filter are handed over as a redirect effect
            if (urlFilter.value.matches(url)) {
                it.copy(url = url.toString())
            } else {
                // The effect is sent from its own coroutine, and the state is returned as it was.
                launchInScope { effects.send(Effect.Redirect(url)) }
                it
            }
        }
    }

    fun interface UrlFilter {

        fun matches(uri: Uri): Boolean

        class HostFilter(
            private val originalUri: Uri,
        ) : UrlFilter {

            /**
             * Example: url host "pay.shop.com" against original "shop.com" matches; if either URI
             * lacks a host, nothing matches.
             */
            override fun matches(url: Uri): Boolean {
                val urlHost = url.host ?: return false
                val originalHost = originalUri.host ?: return false
                return isSameOrSubdomain(urlHost, originalHost)
            }
        }

        companion object {

            val DEFAULT: UrlFilter = UrlFilter { true }
        }
    }

    private suspend fun reduce(input: Input) {
        when (input) {
            Input.Reload -> sendValue(Action.Back)
            is Input.OnChangeUrl -> loadUrl(input.url)

            is Input.OnAcceptArguments -> acceptArguments(input)
        }
    }

    private fun acceptArguments(input: Input.OnAcceptArguments) {
        launchInScope {
            // Only the first value of the rules setting is read. When it is true, navigation is
            // limited to the argument URL's host and its subdomains.
            if (appConfigRepo.urlRules.get().first() as Boolean) {
                urlFilter.emit(UrlFilter.HostFilter(Uri.parse(input.url)))
            } else {
                urlFilter.emit(UrlFilter.DEFAULT)
            }
            // Emitted after the filter, so the URL reaching state is checked by loadUrl against
            // the filter chosen for these arguments.
            webViewArgs.emit(WebViewArgs(input.title, input.url))
        }
    }

    sealed interface Effect {
        data class Redirect(val url: Uri) : Effect
    }

    sealed interface Input {

        data class OnChangeUrl(val url: Uri?) : Input
        object Reload : Input

        data class OnAcceptArguments(val title: String?, val url: String) : Input
    }

    sealed interface Action {
        object Back : Action
    }

    data class WebViewArgs(
        val title: String?,
        val url: String,
    )

    @Parcelize
    data class Data(
        val title: String?, val url: String,
        val headers: Map<String, String> = mapOf(),
        val urlRules: Set<WebViewUrlRule> = setOf(
            WebViewUrlRule("cashier-test.com"),
            WebViewUrlRule("praxispay.com"),
            WebViewUrlRule("praxisgate.com"),
            WebViewUrlRule("broker.example", "/return", shouldCloseWebView = true),
        ),
        val appTheme: AppTheme = AppTheme.SYSTEM,
    ) : ScreenViewModel.DataState {

        companion object {

            /**
             * Empty title and URL until the combined flow first emits.
             */
            val EMPTY = Data("", "")
        }
    }

    @Parcelize
    data class WebViewUrlRule(
        val urlHost: String,
        val urlPath: String = "",
        val shouldCloseWebView: Boolean = false,
    ) : Parcelable {

        fun matches(url: Uri?): Boolean {
            val host = url?.host
            val isUrlHostMatch = host != null && isSameOrSubdomain(host, urlHost)

            val path = url?.path
            val isUrlPathMatch = path != null && (urlPath.isEmpty() || urlPath == path)

            return isUrlHostMatch && isUrlPathMatch
        }
    }
}

/**
 * Case-insensitive. "a.b.com" matches "b.com", but "xb.com" does not, because a suffix match must
 * begin with a dot.
 */
private fun isSameOrSubdomain(host: String, expectedHost: String): Boolean =
    host.equals(expectedHost, ignoreCase = true) ||
        host.endsWith(".$expectedHost", ignoreCase = true)
