/*
 * Shares screen padding through a composition local that defaults to ScreenPaddingDefaults.
 * Helpers split that padding into horizontal or vertical parts and apply it as modifiers. Start
 * and end are resolved against the current layout direction, so right-to-left layouts swap them.
 */
package app.core

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection

val localScreenPadding = compositionLocalOf { defaultScreenPadding() }

fun defaultScreenPadding() = ScreenPaddingDefaults.paddingValues()

@Composable
fun PaddingValues.horizontal() = horizontalPaddingValues(LocalLayoutDirection.current)

/**
 * Start and end are resolved for the given direction, while top and bottom are left at zero.
 */
fun PaddingValues.horizontalPaddingValues(direction: LayoutDirection): PaddingValues =
    PaddingValues(
        start = calculateStartPadding(direction),
        end = calculateEndPadding(direction)
    )

@Composable
inline fun Modifier.screenHorizontalPadding(): Modifier = padding(
    localScreenPadding.current.horizontal()
)

/**
 * Each side defaults to the current screen padding, so callers override only the sides they pass.
 */
@Composable
inline fun Modifier.screenPadding(
    start: Dp = localScreenPadding.current.calculateStartPadding(LocalLayoutDirection.current),
    top: Dp = localScreenPadding.current.calculateTopPadding(),
    end: Dp = localScreenPadding.current.calculateEndPadding(LocalLayoutDirection.current),
    bottom: Dp = localScreenPadding.current.calculateBottomPadding()
) = padding(
    start = start,
    top = top,
    end = end,
    bottom = bottom
)

/**
 * Keeps only top and bottom, so start and end become zero.
 */
fun PaddingValues.verticalPadding(): PaddingValues {
    return PaddingValues(
        top = this.calculateTopPadding(),
        bottom = this.calculateBottomPadding()
    )
}
