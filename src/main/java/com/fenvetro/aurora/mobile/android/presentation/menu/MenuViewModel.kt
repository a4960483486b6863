/*
 * Builds the menu screen's state by combining the current user's name with menu items from the
 * user repository, and turns user inputs into navigation effects. The init block starts one
 * collection that splits repository items into primary buttons and a menu list, which always
 * begins with a settings entry and a divider. Inputs pass through reduce, which restarts the
 * failed stream on Retry, forwards theme changes to the repository, or handles item clicks. URL
 * items are resolved twice, once per theme, before the matching web effect is sent. Resolution
 * failures are logged and reported through the notifier instead of propagating.
 */
package com.fenvetro.aurora.mobile.android.presentation.menu

import android.os.Parcelable
import com.fenvetro.aurora.mobile.android.interactors.CurrentUserInteractor
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ManualRetryPolicy.Companion.Retry
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ManualRetryPolicy.Companion.retryWith
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel
import com.fenvetro.aurora.mobile.android.presentation.base.vm.input
import com.fenvetro.aurora.mobile.android.presentation.notification.Notifier
import com.fenvetro.aurora.mobile.android.repos.user.UserRepo
import com.fenvetro.aurora.mobile.android.repos.user.model.MenuItem
import com.fenvetro.aurora.mobile.core.exceptions.IOException
import com.fenvetro.aurora.mobile.model.AppUrl
import com.fenvetro.aurora.mobile.pipes.errors.ResponseLostException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.parcelize.Parcelize
import app.core.Analytics
import app.core.LoggerFactory
import app.core.MenuClickEvent
import app.core.MenuSettingsClick
import app.core.ResolveUrlParamsUseCase

class MenuViewModel(
        currentUserInteractor: CurrentUserInteractor,
        userRepo: UserRepo,
        private val analytics: Analytics,
        private val resolveUrlParamsUseCase: ResolveUrlParamsUseCase,
        private val notifier: Notifier
) : ScreenViewModel<MenuViewModel.Data>() {

    /**
     * Events the view sends in; each is handled by reduce.
     */
    sealed interface Input {
        object Retry : Input
        data class OnMenuItemClick(val item: Data.Item) : Input
        data class OnThemeChanged(val isSystemInDarkTheme: Boolean) : Input
    }

    /**
     * One-shot navigation requests the view consumes; URL effects carry both theme variants of the
     * resolved address.
     */
    sealed interface Effect {
        data class ToWebView(val name: String, val url: UrlTheme) : Effect
        data class ToWeb(val url: UrlTheme) : Effect
        object OpenSettings : Effect
        object OpenTradeHistory : Effect
        object OpenAccountStatement : Effect
        object OpenNews : Effect
    }

    /**
     * buttons holds items marked as primary buttons; menuItems holds the list rows, headed by
     * Settings and Divider.
     */
    @Parcelize
    data class Data(
            val buttons: List<Item>,
            val menuItems: List<Item>,
    ) : ScreenViewModel.DataState {
        sealed class Item : Parcelable {
            @Parcelize
            data class Settings(val userName: String) : Item()
            @Parcelize
            data class News(val icon: String?) : Item()
            @Parcelize
            data class TradeHistory(val icon: String?) : Item()
            @Parcelize
            data class AccountStatement(val icon: String?) : Item()
            @Parcelize
            data class Title(val name: String) : Item()
            @Parcelize
            data class ExternalUrl(val name: String, val url: String, val icon: String?, val params: List<String>) : Item()
            @Parcelize
            data class InternalUrl(val name: String, val url: String, val icon: String?, val params: List<String>) : Item()
            @Parcelize
            object Divider : Item()
        }
    }

    /**
     * Shared by the stream in init and Input.Retry, which asks this policy for a new attempt after
     * a failure.
     */
    private val retryPolicy = Retry()
    /**
     * Has no replay or buffer, so a value emitted while nothing collects it is dropped, and emit
     * waits until every active collector has taken it.
     */
    private val themeChanges = MutableSharedFlow<Boolean>()

    /**
     * Routes each Input the view sends to reduce.
     */
    val onAction = input(::reduce)

    init {
        launch {
            // combine emits only after both sources have emitted, then again whenever either
            // emits. For example, a PRIMARY_BUTTON News plus a MENU_ITEM Title gives buttons
            // [News] and menuItems [Settings(name), Divider, Title]; a null name becomes an empty
            // string.
            currentUserInteractor.observeUser()
                            .combine(userRepo.menuItems(themeChanges)) { userName, menuItems ->
                                Data(
                                        menuItems
                                                .filter { it.displayMode == MenuItem.DisplayMode.PRIMARY_BUTTON }
                                                .map { it.toDataItem() },
                                        // The settings entry and a divider always head the menu list
                                        listOf(Data.Item.Settings(userName ?: ""), Data.Item.Divider) + menuItems
                                                .filter { it.displayMode == MenuItem.DisplayMode.MENU_ITEM }
                                                .map { it.toDataItem() }
                                )
                            }
                    .retryWith(retryPolicy, ::error)
                    .collect(::data)
        }
    }

    private suspend fun reduce(input: Input) {
        when (input) {
            Input.Retry -> {
                // Loading is set before the retry request so the screen leaves its error state
                // while the stream restarts.
                setLoading()
                retryPolicy.requestRetry()
            }
            is Input.OnMenuItemClick -> onMenuItemClick(input.item)
            is Input.OnThemeChanged -> themeChanges.emit(input.isSystemInDarkTheme)
        }
    }

    /**
     * Divider and Title items are not expected to be clickable; clicking one throws
     * IllegalStateException through error.
     */
    private suspend fun onMenuItemClick(item: Data.Item) {

        when (item) {
            is Data.Item.ExternalUrl -> resolveExternalUrl(item)
            is Data.Item.InternalUrl -> resolveInternalUrl(item)
            is Data.Item.News -> {
                analytics.track(MenuClickEvent.News)
                sendEffect(Effect.OpenNews)
            }
            is Data.Item.TradeHistory -> {
                analytics.track(MenuClickEvent.TradeHistory)
                sendEffect(Effect.OpenTradeHistory)
            }
            is Data.Item.AccountStatement -> {
                analytics.track(MenuClickEvent.AccountStatement)
                sendEffect(Effect.OpenAccountStatement)
            }
            is Data.Item.Settings -> {
                analytics.track(MenuSettingsClick.INSTANCE)
                sendEffect(Effect.OpenSettings)
            }
            is Data.Item.Divider -> error("Impossible")
            is Data.Item.Title -> error("Impossible")
        }
    }

    /**
     * Analytics is tracked only after both theme URLs resolve. A lost response is wrapped with its
     * request before being logged and shown; other IOExceptions are passed on unchanged, and any
     * other exception propagates.
     */
    private suspend fun resolveExternalUrl(item: Data.Item.ExternalUrl) {
        logger.debug("onMenuItemClick - ExternalUrl")
        try {
            val menuItemUrl = getUrlTheme(item.url, AppUrl.Type.EXTERNAL_WEB, item.params.map { AppUrl.Param(it) })
            analytics.track(MenuClickEvent.ExternalUrl(item.name, item.url))
            sendEffect(Effect.ToWeb(menuItemUrl))
        } catch (e: ResponseLostException) {
            val exception = MenuItemUrlLostException(e.request, e)
            logger.error(buildFailureMessage(item.name), exception)
            notifier.error(exception)
        } catch (e: IOException) {
            logger.error(buildFailureMessage(item.name), e)
            notifier.error(e)
        }
    }

    /**
     * Handled like resolveExternalUrl, but it builds an INTERNAL_WEB URL and sends ToWebView,
     * which also carries the item name.
     */
    private suspend fun resolveInternalUrl(item: Data.Item.InternalUrl) {
        logger.debug("onMenuItemClick - InternalUrl")
        try {
            val menuItemUrl = getUrlTheme(item.url, AppUrl.Type.INTERNAL_WEB, item.params.map { AppUrl.Param(it) })
            analytics.track(MenuClickEvent.InternalUrl(item.name, item.url))
            sendEffect(Effect.ToWebView(item.name, menuItemUrl))
        } catch (e: ResponseLostException) {
            val exception = MenuItemUrlLostException(e.request, e)
            logger.error(buildFailureMessage(item.name), exception)
            notifier.error(exception)
        } catch (e: IOException) {
            logger.error(buildFailureMessage(item.name), e)
            notifier.error(e)
        }
    }

    // Resolves the light theme variant first, then the dark theme variant
    private suspend fun getUrlTheme(url: String, type: AppUrl.Type, params: List<AppUrl.Param>): UrlTheme = UrlTheme(
        resolveUrlParamsUseCase(false, AppUrl(url, type, params)),
        resolveUrlParamsUseCase(true, AppUrl(url, type, params))
    )

    /**
     * Resolved addresses for the light and dark themes, so the view can pick one without resolving
     * again.
     */
    data class UrlTheme(
        val lightThemeUrl: String,
        val darkThemeUrl: String
    )

    /**
     * Copies icon, name, url and params as they are. Settings is never produced here; init adds it
     * on its own.
     */
    private fun MenuItem.toDataItem(): Data.Item {
        return when (this) {
            is MenuItem.AccountStatement -> Data.Item.AccountStatement(icon)
            is MenuItem.Divider -> Data.Item.Divider
            is MenuItem.News -> Data.Item.News(icon)
            is MenuItem.TradeHistory -> Data.Item.TradeHistory(icon)
            is MenuItem.Title -> Data.Item.Title(name)
            is MenuItem.ExternalUrl -> Data.Item.ExternalUrl(name, url, icon, params)
            is MenuItem.InternalUrl -> Data.Item.InternalUrl(name, url, icon, params)
        }
    }

    companion object {
        /**
         * One logger shared by every instance of this view model.
         */
        private val logger = LoggerFactory.createLogger("MenuViewModel")

        /**
         * Used by both the external and internal resolution failure paths.
         */
        private fun buildFailureMessage(name: String) =
                "Failed to resolve internal url for item $name"
    }
}
