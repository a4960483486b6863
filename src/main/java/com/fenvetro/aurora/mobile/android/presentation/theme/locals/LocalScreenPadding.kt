/*
 * Supplies a screen-wide padding through a composition local and modifiers that apply it, reading
 * the local and layout direction inside composed at the point of use.
 */
package com.fenvetro.aurora.mobile.android.presentation.theme.locals

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Without a provider, screens get 16 dp on the left and right and none on the top or bottom.
 */
val LocalScreenPadding = compositionLocalOf {
    PaddingValues(
        horizontal = 16.dp,
        vertical = 0.dp,
    )
}

fun Modifier.horizontalPaddingFrom(
    padding: PaddingValues,
) = composed {
    // Start and end follow layout direction, so in right-to-left layouts the start inset lands on
    // the right. Top and bottom are dropped.
    this.padding(
        start = padding.calculateStartPadding(LocalLayoutDirection.current),
        end = padding.calculateEndPadding(LocalLayoutDirection.current),
    )
}

/**
 * Uses whatever screen padding the nearest provider sets.
 */
fun Modifier.screenHorizontalPadding() = composed {
    horizontalPaddingFrom(LocalScreenPadding.current)
}

// Each side that is not given falls back to the current screen padding.
fun Modifier.screenPadding(
    start: Dp? = null,
    top: Dp? = null,
    end: Dp? = null,
    bottom: Dp? = null,
) = composed {
    // An explicit zero still overrides the default, since only null falls back.
    padding(
        start = start ?: LocalScreenPadding.current.calculateStartPadding(LocalLayoutDirection.current),
        top = top ?: LocalScreenPadding.current.calculateTopPadding(),
        end = end ?: LocalScreenPadding.current.calculateEndPadding(LocalLayoutDirection.current),
        bottom = bottom ?: LocalScreenPadding.current.calculateBottomPadding(),
    )
}
