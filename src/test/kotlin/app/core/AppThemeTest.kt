/*
 * Checks theme resolution and the colours AppMaterialTheme sets. Each test renders the theme with
 * a compose rule under a Robolectric night or notnight qualifier, captures MaterialTheme.colors
 * from inside the content, waits for idle and compares them with the app's colour values.
 */
package app.core

import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.test.junit4.createComposeRule
import com.fenvetro.aurora.mobile.android.repos.AppTheme
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AppThemeTest {

    @get:Rule val compose = createComposeRule()

    @Test @Config(qualifiers = "night")
    fun systemSettingFollowsTheNightModeAndLightOrDarkOverrideIt() {
        // Set from inside composition, so it is read only after waitForIdle.
        var colors: Colors? = null
        compose.setContent {
            val dark = AppTheme.SYSTEM.resolveDarkTheme(LocalContext.current.isDarkTheme())
            AppMaterialTheme(darkTheme = dark, animated = false) { colors = MaterialTheme.colors }
        }
        compose.waitForIdle()
        assertFalse(colors!!.isLight)
        assertEquals(darkPrimary, colors.background)
        // LIGHT and DARK ignore the system value they are given.
        assertFalse(AppTheme.LIGHT.resolveDarkTheme(systemDark = true))
        assertTrue(AppTheme.DARK.resolveDarkTheme(systemDark = false))
    }

    @Test @Config(qualifiers = "notnight")
    fun lightSystemGivesTheLightColours() {
        var colors: Colors? = null
        compose.setContent {
            val dark = AppTheme.SYSTEM.resolveDarkTheme(LocalContext.current.isDarkTheme())
            AppMaterialTheme(darkTheme = dark, animated = false) { colors = MaterialTheme.colors }
        }
        compose.waitForIdle()
        assertTrue(colors!!.isLight)
        assertEquals(primary, colors.background)
        // In the light theme background is primary while getBackgroundColor gives secondary, so
        // the two are not interchangeable.
        assertEquals(secondary, colors.getBackgroundColor())
    }
}
