package com.fenvetro.aurora.mobile.android.presentation.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.graphics.Color
import app.core.ColorFlagState
import com.google.accompanist.systemuicontroller.rememberSystemUiController

val LocalStatusBarParams: ProvidableCompositionLocal<ColorFlagState> = compositionLocalOf { defaultStatusBarParams() }

fun defaultStatusBarParams() = ColorFlagState(
    color = Color.Transparent,
    flag = true,
)

/**
 * A composable function to handle the appearance of a status bar.
 *
 * @param params The parameters for the status bar's appearance.
 *
 * Example:
 * ```
 * CompositionLocalProvider(
 *     LocalStatusBarParams provides ColorFlagState(
 *         color = Color(0xFFFFFFFF),
 *         flag = false,
 *     ),
 * ) {
 *     StatusBar()
 * }
 * ```
 */
@Composable
fun StatusBar(
    params: ColorFlagState = LocalStatusBarParams.current,
) {
    val systemUiController = rememberSystemUiController()
    // Keyed on the controller, color and flag, so the status bar is set again only when one of
    // them changes.
    LaunchedEffect(systemUiController, params.color, params.flag) {
        with(systemUiController) {
            // flag is passed as darkIcons: true asks for dark status bar icons.
            setStatusBarColor(
                color = params.color,
                darkIcons = params.flag,
            )
        }
    }
}

@Composable
fun StatusBar(color: Color) {
    // Overrides only the color and takes flag from the nearest provider, or true without one.
    StatusBar(params = ColorFlagState(color = color, flag = LocalStatusBarParams.current.flag))
}
