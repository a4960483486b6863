/*
 * Sets the colours and icon appearance of the status and navigation bars for the window hosting a
 * Compose view. On construction it follows the view's context through its wrappers to the Activity
 * window, and it throws if it finds none. Each colour setter first sets icon lightness and then
 * picks the colour, applying the transform in one case, before writing it to the window as ARGB.
 */
package app.core

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Build
import android.view.View
import android.view.Window
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.core.view.WindowInsetsControllerCompat

class WindowSystemBarsController(
    private val view: View
) : SystemUiController {
    private val window = (view.context.findWindow() ?: throw IllegalArgumentException("The Compose View must be hosted in an Activity with a Window!"))
    private val insetsController = WindowInsetsControllerCompat(window, view)

    override fun setStatusBarColor(color: Color, darkIcons: Boolean, transformColorForLightContent: (Color) -> Color) {
        setStatusBarLight(darkIcons)
        // The light-icon request has already been made at this point. So the transform applies
        // only when dark icons were requested but the controller still reports non-light bars;
        // otherwise the colour is used unchanged.
        val tColor = if (darkIcons && !insetsController.isAppearanceLightStatusBars) {
            transformColorForLightContent(color)
        } else {
            color
        }
        window.statusBarColor = tColor.toArgb()
    }

    override fun setNavigationBarColor(color: Color, darkIcons: Boolean, contrastEnforced: Boolean, transformColorForLightContent: (Color) -> Color) {
        setNavigationBarLight(darkIcons)
        setNavigationBarContrast(contrastEnforced)
        // Uses the same rule as the status bar, but checks the navigation bar's light-appearance
        // flag.
        val tColor = if (darkIcons && !insetsController.isAppearanceLightNavigationBars) {
            transformColorForLightContent(color)
        } else {
            color
        }
        window.navigationBarColor = tColor.toArgb()
    }


    /**
     * Follows the chain of ContextWrapper base contexts iteratively through tailrec. It returns
     * null for a context that is neither an Activity nor a wrapper.
     */
    private tailrec fun Context.findWindow(): Window? = when(this) {
        is Activity -> window
        is ContextWrapper -> baseContext.findWindow()
        else -> null
    }

    fun setNavigationBarContrast(enforced: Boolean) {
        // The contrast flag exists only from API 29, so on older versions this call does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            window.isNavigationBarContrastEnforced = enforced
        }
    }

    fun setNavigationBarLight(light: Boolean) {
        insetsController.isAppearanceLightNavigationBars = light
    }

    fun setStatusBarLight(light: Boolean) {
        insetsController.isAppearanceLightStatusBars = light
    }
}
