/*
 * Wraps a Material top app bar whose shadow animates as the elevated flag changes, forwarding
 * modifier, colour and row content unchanged.
 */
package com.fenvetro.aurora.mobile.android.presentation.views

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun ElevatingToolbar(
    elevated: Boolean,
    modifier: Modifier = Modifier,
    backgroundColor: Color = MaterialTheme.colors.primary,
    content: @Composable RowScope.() -> Unit
) {

    // Reading value on each recomposition yields the in-between Dp, so flipping elevated animates
    // toward 8 dp or 0 dp instead of jumping.
    val elevation = animateDpAsState(
        targetValue = if (elevated) 8.dp else 0.dp
    ).value

    TopAppBar(
        modifier = modifier,
        backgroundColor = backgroundColor,
        elevation = elevation,
        content = content
    )
}
