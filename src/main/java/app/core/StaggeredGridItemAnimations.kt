/*
 * Animates a staggered-grid item's placement with the given spec, with fade-in and fade-out turned
 * off by passing null specs.
 */
package app.core

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntOffset

fun LazyStaggeredGridItemScope.animateItem(
    modifier: Modifier,
    placement: FiniteAnimationSpec<IntOffset>
): Modifier = modifier.animateItem(
    fadeInSpec = null,
    placementSpec = placement,
    fadeOutSpec = null,
)
