package com.fenvetro.aurora.wl

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.lifecycle.Lifecycle
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import stubserver.StubServer
import java.io.File

/**
 * The README's start command (not a test: its name is outside Surefire's test patterns, so it runs
 * only when named, `-Dtest=StartApp`): starts the stand-in server on the port of the app's
 * built-in "Local stub" server (18470, or -Dstub.port), then the program as Android does: the
 * manifest's Application (App), then its launcher activity (RootActivity), started and resumed.
 * Prints the texts of each screen it shows until one stays, and saves a PNG of that one
 * (app/target/start-screen.png, or -Dstart.png=FILE).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @get:Rule val compose = createEmptyComposeRule()

    @Test fun start() {
        val server = StubServer.start(Integer.getInteger("stub.port", StubServer.DEFAULT_PORT))
        println("Stand-in server on 127.0.0.1:${server.port()}")
        try {
            val screens = StartScreens(compose)
            println("Application: ${screens.context.applicationContext.javaClass.name}")
            screens.launch().use { scenario ->
                scenario.onActivity { println("Activity: ${it.javaClass.name} (${scenario.state})") }
                assertEquals(Lifecycle.State.RESUMED, scenario.state)
                screens.followScreens()
                scenario.onActivity { println("Screenshot: ${screens.screenshot(it, File(System.getProperty("start.png", "target/start-screen.png")))}") }
            }
        } finally {
            server.close()
        }
    }
}
