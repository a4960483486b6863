/*
 * Wraps the Material TopAppBar so its shadow animates with an elevated flag. It also adds checks
 * that a caller can turn into that flag from a scroll state or a lazy list's position.
 */
package com.fenvetro.aurora.mobile.android.presentation.views.toolbar

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TopAppBar
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.RowScope

@Composable
fun AuroraBasicToolbar(
    title: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    navigationIcon: (@Composable () -> Unit)? = null,
    actions: @Composable RowScope.() -> Unit = {},
    backgroundColor: Color = MaterialTheme.colors.primary,
    contentColor: Color = contentColorFor(backgroundColor = backgroundColor),
    elevated: Boolean = false
) {
    // The shadow eases between 0dp and 6dp when elevated flips, instead of jumping.
    val animatedElevation by animateDpAsState(targetValue = if (elevated) 6.dp else 0.dp)
    TopAppBar(
        title = title,
        modifier = modifier,
        navigationIcon = navigationIcon,
        actions = actions,
        backgroundColor = backgroundColor,
        contentColor = contentColor,
        elevation = animatedElevation
    )
}

/**
 * The value is the scroll offset in pixels, so any offset above 0 counts as scrolled.
 */
fun isScrolled(state: ScrollState) = state.value > 0

fun isLazyListScrolled(state: LazyListState): Boolean {
    // Index 0 with offset 0 is the top; being past the first item, or partly into it, counts as
    // scrolled.
    return state.firstVisibleItemIndex != 0 || state.firstVisibleItemScrollOffset > 0
}
