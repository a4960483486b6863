package com.fenvetro.aurora.mobile.android.presentation.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.graphics.Color
import app.core.ColorState
import com.google.accompanist.systemuicontroller.rememberSystemUiController

val LocalNavigationBarParams: ProvidableCompositionLocal<ColorState> = compositionLocalOf { defaultNavigationBarParams() }

fun defaultNavigationBarParams() = ColorState(
    color = Color.Transparent,
    enabled = true,
)

/**
 * A composable function to handle the appearance of a navigation bar.
 *
 * @param params The parameters for the navigation bar's appearance.
 *
 * Example:
 * ```
 * CompositionLocalProvider(
 *     LocalNavigationBarParams provides ColorState(
 *         color = Color(0xFFFFFFFF),
 *         enabled = false,
 *     ),
 * ) {
 *     NavigationBar()
 * }
 * ```
 */
@Composable
fun NavigationBar(
    params: ColorState = LocalNavigationBarParams.current,
) {
    val systemUiController = rememberSystemUiController()
    // Keyed on the controller, color and enabled, so recomposition with equal values does not
    // re-apply the bar color.
    LaunchedEffect(systemUiController, params.color, params.enabled) {
        with(systemUiController) {
            // enabled is passed as darkIcons: it picks dark icons, not whether the bar is shown.
            setNavigationBarColor(
                color = params.color,
                darkIcons = params.enabled,
            )
        }
    }
}

@Composable
fun NavigationBar(color: Color) {
    // Changes only the color and keeps enabled from the nearest provider, or true by default.
    NavigationBar(params = ColorState(color = color, enabled = LocalNavigationBarParams.current.enabled))
}
