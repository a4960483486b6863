/*
 * Drives ChartWebView with a TradingViewMessagingMiddleware that reads a MutableStateFlow of chart
 * state. It then calls the JavaScript interface the view registers, as the chart page would, and
 * checks the script the WebView evaluated last. A request made with an id is answered through
 * receiveResponse, which carries the same id back. Once onPageFinished has run, a subscription is
 * answered through receiveDetachedResponse each time the state changes. Robolectric's shadow
 * WebView records each evaluated script without running it, so the assertions compare exact script
 * text.
 */
package com.fenvetro.aurora.mobile.common.ui.chart

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import app.core.Bar
import app.core.ChartHistory
import app.core.ColorScheme
import app.core.DecimalValue
import app.core.RgbColor
import app.core.WebViewRequestInterceptor
import com.fenvetro.aurora.mobile.common.feature.chart.ChartFeature
import com.fenvetro.aurora.mobile.common.ui.chart.middleware.TradingViewMessagingMiddleware
import com.fenvetro.aurora.mobile.model.chart.Period
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The chart page talking to the app through ChartWebView's JavaScript bridge. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ChartWebViewTest {

    /**
     * The ComponentActivity hosts the composed ChartWebView in a real window, whose decorView
     * findWebView walks.
     */
    @get:Rule val compose = createAndroidComposeRule<ComponentActivity>()

    /**
     * The middleware's scope runs on Main, the looper that compose.waitForIdle drains. The
     * SupervisorJob keeps one failing child from cancelling the others.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * Cancelling the scope after each test stops the middleware's collectors.
     */
    @After fun tearDown() = scope.cancel()

    /**
     * Every price and the volume are 1, so each bar serialises with 1.0 in all five fields.
     */
    private fun bar(time: Long) = DecimalValue.of(1).let { Bar(time, it, it, it, it, it) }

    /**
     * This is the script last passed to evaluateJavascript, as Robolectric recorded it.
     */
    private fun WebView.lastScript() = shadowOf(this).lastEvaluatedJavascript

    @Test
    fun pageRequestsAreAnsweredInThePage() {
        // The history holds one bar, at 60000 ms.
        val history = ChartHistory(0, listOf(bar(60_000)), isComplete = true, Period.MIN1)
        // The state starts with that history and Period.MIN1, which shows up as "resolution":"1"
        // in the detached update.
        val state = MutableStateFlow(ChartFeature.ChartState.initial("EURUSD").copy(bars = history, period = Period.MIN1))
        val color = ColorScheme(RgbColor(0f, 0f, 0f, 1f), RgbColor(1f, 1f, 1f, 1f))
        // The colours and localization are required by the constructor, but none of the assertions
        // read them.
        val middleware = TradingViewMessagingMiddleware(scope, {}, state, MutableSharedFlow(),
            colors = TradingViewMessagingMiddleware.Colors(color, color, color, color, color, color, color),
            localization = TradingViewMessagingMiddleware.Localization("", "", "", "", "", "", "", "", "", "", "", "", "", ""))
        compose.setContent {
            ChartWebView("https://appassets.androidplatform.net/assets/charting_library/index.html", middleware.responses, middleware)
        }
        compose.waitForIdle()
        val webView = findWebView(compose.activity.window.decorView)
        // This is the object registered under the interceptor's interface name; calling it
        // directly takes the place of the page's script.
        val bridge = shadowOf(webView).getJavascriptInterface(WebViewRequestInterceptor.INTERFACE_NAME) as WebViewRequestInterceptor.Bridge

        // Id 4 comes back in the answer. The range 60000–120000 holds only the bar at 60000, so
        // the answer lists that one bar, with nextTime null.
        bridge.requestWithResponse("getHistory", 4, """{"from":60000,"to":120000,"resolution":"1"}""")
        compose.waitForIdle()
        assertEquals("""responsesToChart.receiveResponse("getHistory", 4, "{\"bars\":[{\"time\":60000,\"high\":1.0,\"low\":1.0,""" +
            """\"open\":1.0,\"close\":1.0,\"volume\":1.0}],\"meta\":{\"noData\":false,\"nextTime\":null}}")""", webView.lastScript())

        // The page's load finishing starts the detached answers, such as the latest bar.
        shadowOf(webView).webViewClient.onPageFinished(webView, webView.url)
        // This request has no id, so its answers arrive as detached responses rather than answers
        // to a call.
        bridge.dispatchRequest("subscribeToLatestBar", "{}")
        compose.waitForIdle()
        // Appending a bar at 120000 makes it the latest bar, which the subscription pushes as
        // updateLatest.
        state.value = state.value.withBars(history.copy(bars = history.bars + bar(120_000)))
        compose.waitForIdle()
        assertEquals("""responsesToChart.receiveDetachedResponse("updateLatest", "{\"bar\":{\"time\":120000,\"high\":1.0,""" +
            """\"low\":1.0,\"open\":1.0,\"close\":1.0,\"volume\":1.0},\"resolution\":\"1\"}")""", webView.lastScript())
    }

    /**
     * Searches the view tree depth-first. runCatching swallows the error from each leaf that is
     * not a WebView so the search goes on; firstNotNullOf throws if no child holds a WebView.
     */
    private fun findWebView(view: View): WebView = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOf { runCatching { findWebView(view.getChildAt(it)) }.getOrNull() }
        else -> error("no WebView")
    }
}
