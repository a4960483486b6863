/*
 * An MVI executor for the shortcuts screen: load actions become item-loaded messages, and item
 * clicks become an analytics event and an open-link label. A click is handled only when the
 * current state is UiState.Data holding ShortcutsContract.Data. The light-theme and dark-theme
 * URLs are resolved concurrently in the executor's scope. Loading collects the shortcut flow and
 * retries on IO errors.
 */
package com.fenvetro.aurora.mobile.common.feature.shortcuts

import com.fenvetro.aurora.mobile.analytics.AnalyticsAppUrlType
import com.fenvetro.aurora.mobile.common.feature.shortcuts.ShortcutsContract.ShortcutsIntent
import com.fenvetro.aurora.mobile.core.exceptions.IOException
import com.fenvetro.aurora.mobile.core.exceptions.coroutines.retryOnIoError
import com.fenvetro.aurora.mobile.model.AppUrl
import app.core.Analytics
import app.core.GetShortcutItemsUseCase
import app.core.NavigationLink
import app.core.ResolveUrlParamsUseCase
import app.core.RetryDelay
import app.core.ShortcutClickEvent
import app.core.ShortcutItem
import app.core.UiState
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

internal class ShortcutsExecutor(
    mainContext: CoroutineContext = Dispatchers.Main,
    private val getShortcutItemsUseCase: GetShortcutItemsUseCase,
    private val resolveUrlParamsUseCase: ResolveUrlParamsUseCase,
    private val analytics: Analytics,
) : CoroutineExecutor<ShortcutsIntent, ShortcutsAction, UiState, ShortcutsMessage, ShortcutsContract.Label>(mainContext) {

    override fun executeIntent(intent: ShortcutsIntent) {
        when (intent) {
            is ShortcutsIntent.OnItemClick -> {
                // Clicks that arrive before data has loaded, or while the state holds anything
                // else, are dropped without tracking or navigation.
                val state = (state() as? UiState.Data)?.data as? ShortcutsContract.Data ?: return
                val item = intent.item

                // The event carries a one-based position: an item at list index 2 reports 3, and
                // an item not found in the current list reports -1.
                analytics.track(
                    ShortcutClickEvent(
                        name = item.name,
                        url = item.url.url,
                        type = item.url.type.toAnalyticsType(),
                        position = state.shortcutItems.indexOf(item).takeIf { it != -1 }?.plus(1) ?: -1,
                    )
                )

                scope.launch {
                    coroutineScope {
                        // Both theme variants start at once, so the total wait is the slower of
                        // the two calls rather than their sum.
                        val lightUrlAsync = async { resolveUrlParams(false, item) }
                        val darkUrlAsync = async { resolveUrlParams(true, item) }
                        // The unresolved URL is the default, so an IOException still leaves a
                        // usable link. If only the dark call fails, the light URL can stay
                        // resolved.
                        var lightUrl: AppUrl = item.url
                        var darkUrl: AppUrl = item.url
                        try {
                            lightUrl = lightUrlAsync.await()
                            darkUrl = darkUrlAsync.await()
                        } catch (ex: IOException) {
                            // The link is still opened, falling back to the unresolved URLs.
                            publish(ErrorLabel(ex))
                        }
                        // This label is published after both the normal path and the error path,
                        // so each handled click ends in an OpenLink.
                        publish(
                            ShortcutsContract.Label.LinkLabel.OpenLink(
                                light = NavigationLink(item.name, lightUrl),
                                dark = NavigationLink(item.name, darkUrl),
                            )
                        )
                    }
                }
            }
        }
    }

    override fun executeAction(action: ShortcutsAction) {
        when (action) {
            is ShortcutsAction.Load -> loadData(action.refresh)
        }
    }

    private fun loadData(refresh: Boolean) {
        scope.launch {
            // The refresh flag is passed through unchanged to the use case.
            getShortcutItemsUseCase(refresh = refresh)
                .map { items -> ShortcutsMessage.ShortcutItemsLoaded(items) }
                .retryOnIoError(initialDelay = RetryDelay.constantMillis(1000)) { attempt, _, ex ->
                    publish(NetworkError(ex, attempt))
                }
                .collect(::dispatch)
        }
    }

    /**
     * Only the URL string is resolved for the theme; the type and params are copied from the item.
     */
    private suspend fun resolveUrlParams(isDarkTheme: Boolean, item: ShortcutItem): AppUrl {
        return AppUrl(
            url = resolveUrlParamsUseCase(isDarkTheme, item.url),
            type = item.url.type,
            params = item.url.params,
        )
    }

    companion object {
        /**
         * This when has no else branch, so adding a new AppUrl.Type constant requires a mapping
         * here before the code compiles.
         */
        private fun AppUrl.Type.toAnalyticsType(): AnalyticsAppUrlType {
            return when (this) {
                AppUrl.Type.IN_APP -> AnalyticsAppUrlType.IN_APP
                AppUrl.Type.INTERNAL_WEB -> AnalyticsAppUrlType.INTERNAL_WEB
                AppUrl.Type.EXTERNAL_WEB -> AnalyticsAppUrlType.EXTERNAL_WEB
            }
        }
    }
}
