/*
 * Checks the shortcuts store: the items from the use case become its data, and a click yields one
 * OpenLink label holding a light and a dark link built by the URL resolver. The click also records
 * an analytics event with the item's position. Main runs on an UnconfinedTestDispatcher, so
 * results are asserted straight after each call.
 */
package com.fenvetro.aurora.mobile.common.feature.shortcuts

import android.app.Application
import app.core.Analytics
import app.core.GetShortcutItemsUseCase
import app.core.NavigationLink
import app.core.ResolveUrlParamsUseCase
import app.core.ShortcutItem
import app.core.UiState
import com.arkivanov.mvikotlin.core.rx.observer
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import com.fenvetro.aurora.mobile.model.AppUrl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ShortcutsStoreTest {

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() = Dispatchers.resetMain()

    @Test
    fun shortcutsShown_clickOpensTheLinkResolvedForEachTheme() {
        // An internal web item with an icon; news has no icon and an in-app URL.
        val deposit = ShortcutItem("Deposit", "wallet", AppUrl("https://x/deposit", AppUrl.Type.INTERNAL_WEB, emptyList()))
        val news = ShortcutItem("News", null, AppUrl("app://news", AppUrl.Type.IN_APP, emptyList()))
        val tracked = mutableListOf<Pair<String, Map<String, Any?>>>()
        val analytics = object : Analytics {
            override fun trackEvent(eventName: String, params: Map<String, Any?>) {
                tracked += eventName to params
            }

            override fun setUserId(user: String, value: String?) = Unit

            override fun init() = Unit
        }
        val store = ShortcutsStoreCreator(
            DefaultStoreFactory(),
            GetShortcutItemsUseCase { flowOf(listOf(deposit, news)) },
            ResolveUrlParamsUseCase { dark, url -> url.url + if (dark) "?theme=dark" else "?theme=light" },
            analytics,
        ).createStore(conversionWrappers = false)
        val labels = mutableListOf<ShortcutsContract.Label>()
        store.labels(observer(onNext = { labels += it }))

        store.init()
        // Items pass through unchanged and in their original order.
        assertEquals(UiState.Data(ShortcutsContract.Data(listOf(deposit, news))), store.state)

        store.accept(ShortcutsContract.ShortcutsIntent.OnItemClick(deposit))
        val type = AppUrl.Type.INTERNAL_WEB
        // Both links keep the item title and URL type and differ only in the query, ?theme=light
        // against ?theme=dark, so the resolver ran once with each flag.
        assertEquals(
            listOf<Any>(
                ShortcutsContract.Label.LinkLabel.OpenLink(
                    light = NavigationLink("Deposit", AppUrl("https://x/deposit?theme=light", type, emptyList())),
                    dark = NavigationLink("Deposit", AppUrl("https://x/deposit?theme=dark", type, emptyList())),
                )
            ),
            labels,
        )
        // Deposit is the first item and is reported as position 1, so positions count from 1.
        assertEquals("shortcut_click" to 1, tracked.single().let { it.first to it.second["position"] })
        store.dispose()
    }
}
