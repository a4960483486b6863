/*
 * Shrinks a composable's laid-out size while its content stays full size. crop measures the child
 * with the incoming constraints and reports a size smaller by twice each Dp amount. It then places
 * the child shifted left and up by one amount, so an equal strip falls outside the bounds on every
 * side. For example, horizontal = 4.dp at density 2 is 8 px: a 100 px wide child reports 84 px and
 * is placed at x = -8.
 */
package app.core

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.layout
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

fun Modifier.crop(horizontal: Dp = 0.dp, vertical: Dp = 0.dp): Modifier = layout { measurable: Measurable, constraints: Constraints ->
    measureCropped(horizontal, vertical, this@layout, measurable, constraints)
}

fun measureCropped(
    horizontal: Dp,
    vertical: Dp,
    layoutScope: MeasureScope,
    measurable: Measurable,
    constraints: Constraints
): MeasureResult {
    val placeable: Placeable = measurable.measure(constraints)
    // The Dp is doubled before conversion, and this conversion truncates toward zero separately
    // from the placement offset.
    val width: Int = placeable.width - dpToPx(horizontal * 2f, layoutScope)
    val height: Int = placeable.height - dpToPx(vertical * 2f, layoutScope)
    return layoutScope.layout(width, height) {
        placeCropped(placeable, layoutScope, horizontal, vertical, this)
    }
}

fun placeCropped(
    placeable: Placeable,
    scope: MeasureScope,
    horizontal: Dp,
    vertical: Dp,
    placementScope: Placeable.PlacementScope,
) {
    with(placementScope) {
        // placeRelative mirrors x in right-to-left layouts, which for this symmetric crop gives 84
        // - 100 + 8 = -8 again.
        placeable.placeRelative(
            -with(scope) { horizontal.toPx() }.toInt(),
            -with(scope) { vertical.toPx() }.toInt(),
        )
    }
}

fun dpToPx(dp: Dp, scope: MeasureScope): Int = with(scope) { dp.toPx() }.toInt()
