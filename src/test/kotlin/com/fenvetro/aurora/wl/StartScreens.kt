package com.fenvetro.aurora.wl

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.core.AppComponentBase
import app.core.DaggerAppComponent
import dagger.hilt.EntryPoints
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.job
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/**
 * Ends the test's program as the end of its process would: Robolectric makes each test a new
 * Application but leaves the last one's threads running, and its client would reconnect to the
 * next test's server on the same port and send its login there. The app's coroutines (its
 * connection and auth states) are cancelled first, so that none starts the client again, then the
 * client is stopped; Koin, started once per process, is stopped too.
 */
fun endApp() {
    val app = EntryPoints.get(ApplicationProvider.getApplicationContext(), AppComponentBase::class.java) as DaggerAppComponent.AppComponentImpl
    val coroutines = (app.appScopeProvider.get() as CoroutineScope).coroutineContext.job.apply { cancel() }
    while (!coroutines.isCompleted) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5) } // some end on the main thread
    app.pipeFactory().disconnect(false)
    stopKoin()
}

/**
 * Starts the program as Android's launcher does (the package's launch intent, which the manifest
 * resolves to its MAIN/LAUNCHER activity; Robolectric has already created the manifest's
 * Application) and reads what the screen shows: its texts, and a PNG of it.
 */
class StartScreens(private val compose: ComposeTestRule) {

    val context: Context = ApplicationProvider.getApplicationContext()

    fun launch(intent: Intent? = context.packageManager.getLaunchIntentForPackage(context.packageName)): ActivityScenario<Activity> =
        ActivityScenario.launch(checkNotNull(intent) { "the manifest names no launcher activity" })

    /** Runs the main looper and the compose clock (where the app's coroutines and delays run) until the condition holds. */
    fun until(seconds: Int = 30, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "condition not met in $seconds s; the screen shows ${texts()}" }
            Thread.sleep(20)
            tick(20)
        }
    }

    /** Lets [ms] pass on the main looper's clock and on the compose clock (effects' delays), then lets the screen settle. */
    private fun tick(ms: Long) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
        compose.mainClock.advanceTimeBy(ms)
        compose.waitForIdle()
    }

    private fun roots(): List<SemanticsNode> = compose.onAllNodes(isRoot(), useUnmergedTree = true).fetchSemanticsNodes(false)

    fun composed(): Boolean = roots().isNotEmpty()

    /** The texts on the screen (text and text field nodes, in the order of the layout tree). */
    fun texts(): List<String> = roots().flatMap { textsOf(it) }

    private fun textsOf(node: SemanticsNode): List<String> = buildList {
        if (SemanticsProperties.Text in node.config) node.config[SemanticsProperties.Text].forEach { if (it.text.isNotBlank()) add(it.text) }
        if (SemanticsProperties.EditableText in node.config) node.config[SemanticsProperties.EditableText].text.let { if (it.isNotBlank()) add(it) }
        node.children.forEach { addAll(textsOf(it)) }
    }

    fun shown(description: String): Boolean = roots().any { hasDescription(it, description) }

    private fun hasDescription(node: SemanticsNode, description: String): Boolean =
        (SemanticsProperties.ContentDescription in node.config && description in node.config[SemanticsProperties.ContentDescription]) ||
            node.children.any { hasDescription(it, description) }

    /**
     * Follows the screens from the launch until one with texts stays unchanged for [quietSeconds]
     * (a screen without texts, like the splash, is waited past): prints each screen's texts as it
     * appears, and returns the last one's.
     */
    fun followScreens(quietSeconds: Int = 3, maxSeconds: Int = 60): List<String> {
        var last: List<String>? = null
        var since = System.currentTimeMillis()
        val end = since + maxSeconds * 1000L
        var screen = 0
        while (System.currentTimeMillis() < end) {
            Thread.sleep(50)
            tick(50)
            val now = if (composed()) texts() else null
            if (now != last) {
                last = now
                since = System.currentTimeMillis()
                if (now != null) println("Screen ${++screen}: " + (if (now.isEmpty()) "(no text)" else now.joinToString(" | ")))
            } else if (!now.isNullOrEmpty() && System.currentTimeMillis() - since > quietSeconds * 1000L) {
                break
            }
        }
        return checkNotNull(last) { "nothing was composed in $maxSeconds s" }
    }

    /** Saves a PNG of the activity's window (drawn by Robolectric's native graphics) and returns its file. */
    fun screenshot(activity: Activity, file: File): File {
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.absoluteFile.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file.absoluteFile
    }

    /** Logs in as demo/demo from the login form, declines the passcode offer and waits for the main screen's tabs. */
    fun logIn() {
        until { composed() && shown("login_input") }
        compose.onNodeWithContentDescription("login_input").performTextInput("demo")
        compose.onNodeWithContentDescription("password_input").performTextInput("demo")
        compose.onNodeWithContentDescription("login_button").performClick()
        // the passcode offer after the first login, declined (tapped again if a tap was missed)
        var tapped = 0L
        until {
            val offer = compose.onAllNodesWithText("NOT NOW")
            if (offer.fetchSemanticsNodes().isNotEmpty() && System.currentTimeMillis() - tapped > 1000) {
                offer.onLast().performClick()
                tapped = System.currentTimeMillis()
            }
            "NOT NOW" !in texts() && texts().containsAll(listOf("Home", "Watchlist", "Portfolio", "Search", "Menu"))
        }
    }

    fun shows(view: View?, text: String): Boolean =
        (view is TextView && view.isShown && view.text.toString() == text) ||
            (view is ViewGroup && (0 until view.childCount).any { shows(view.getChildAt(it), text) })

    fun fragments(scenario: ActivityScenario<Activity>): List<Fragment> {
        fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        var found = emptyList<Fragment>()
        scenario.onActivity { found = all((it as FragmentActivity).supportFragmentManager) }
        return found
    }
}
