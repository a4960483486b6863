package com.fenvetro.aurora.mobile.common.feature.shortcuts

import com.fenvetro.aurora.mobile.analytics.AnalyticsAppUrlType
import com.fenvetro.aurora.mobile.common.feature.shortcuts.ShortcutsStore.ShortcutsIntent
import com.fenvetro.aurora.mobile.common.feature.shortcuts.ShortcutsStore.ShortcutsLabel
import com.fenvetro.aurora.mobile.common.feature.shortcuts.ShortcutsStore.ShortcutsState
import com.fenvetro.aurora.mobile.core.exceptions.IOException
import com.fenvetro.aurora.mobile.core.exceptions.coroutines.retryOnIoError
import com.fenvetro.aurora.mobile.model.AppUrl
import app.core.Analytics
import app.core.AppDispatchers
import app.core.BasePresenter
import common.GetShortcutItemsUseCase
import app.core.NavigationLink
import common.ResolveUrlParamsUseCase
import app.core.RetryDelay
import common.ShortcutClickEvent
import common.ShortcutItem
import common.valueOrNull
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

internal class ShortcutsExecutor(
    mainContext: CoroutineContext = AppDispatchers.main,
    private val getShortcutItemsUseCase: GetShortcutItemsUseCase,
    private val resolveUrlParamsUseCase: ResolveUrlParamsUseCase,
    private val analytics: Analytics,
) : BasePresenter<ShortcutsState, ShortcutsIntent, ShortcutsAction, ShortcutsUpdate, ShortcutsLabel>(mainContext) {

    override fun handleIntent(intent: ShortcutsIntent) {
        when (intent) {
            is ShortcutsIntent.OnItemClick -> {
                // Clicks arriving before any state exists are dropped without analytics or
                // navigation.
                val state = stateFlow.valueOrNull() ?: return
                val item = intent.item

                analytics.track(
                    analyticEvent = ShortcutClickEvent(
                        name = item.name,
                        url = item.appUrl.url,
                        type = item.appUrl.type.toAnalyticsType(),
                        position = state.shortcutItems.indexOf(item).takeIf { it != -1 }?.plus(1) ?: -1,
                    )
                )

                scope.launch {
                    coroutineScope {
                        // Both theme variants are resolved concurrently, so a click waits for the
                        // slower of the two, not their sum.
                        val lightUrlAsync = async { resolveUrlParams(false, item) }
                        val darkUrlAsync = async { resolveUrlParams(true, item) }
                        var lightUrl: AppUrl = item.appUrl
                        var darkUrl: AppUrl = item.appUrl
                        // If the light URL fails, both links keep the unresolved URL; if only the
                        // dark one fails, the light link is already resolved. Only IOException is
                        // caught here, so other failures skip the navigation label.
                        try {
                            lightUrl = lightUrlAsync.await()
                            darkUrl = darkUrlAsync.await()
                        } catch (ex: IOException) {
                            // The link is still opened, falling back to the unresolved URLs.
                            publishLabel(ErrorLabel(ex))
                        }
                        publishLabel(
                            ShortcutsLabel.Navigation.OpenLink(
                                lightLink = NavigationLink(item.name, lightUrl),
                                darkLink = NavigationLink(item.name, darkUrl),
                            )
                        )
                    }
                }
            }
        }
    }

    override fun handleAction(action: ShortcutsAction) {
        when (action) {
            is ShortcutsAction.Load -> loadData(action.refresh)
        }
    }

    private fun loadData(refresh: Boolean) {
        scope.launch {
            getShortcutItemsUseCase(refresh = refresh)
                .map { items -> ShortcutsUpdate.Items(items) }
                .retryOnIoError(delay = RetryDelay.FACTORY(1000)) { attempt, _, ex ->
                    publishLabel(NetworkError(ex, attempt))
                }
                .collect(::dispatch)
        }
    }

    /**
     * Only the URL string depends on the theme; type and params are copied from the original so
     * analytics and routing see the same kind of link.
     */
    private suspend fun resolveUrlParams(isDarkTheme: Boolean, item: ShortcutItem): AppUrl {
        return AppUrl(
            url = resolveUrlParamsUseCase(isDarkTheme, item.appUrl),
            type = item.appUrl.type,
            params = item.appUrl.params,
        )
    }

    companion object {
        /**
         * The exhaustive when makes a new AppUrl.Type fail to compile until it gets an analytics
         * mapping.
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
