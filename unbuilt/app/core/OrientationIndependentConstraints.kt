/*
 * Maps Compose Constraints onto main and cross axes. For Horizontal the main axis is the width and
 * the cross axis the height, and any other orientation swaps them.
 */
package app.core

import androidx.compose.ui.unit.Constraints
import com.google.accompanist.flowlayout.LayoutOrientation

internal data class OrientationIndependentConstraints(
    val mainAxisMin: Int,
    val mainAxisMax: Int,
    val crossAxisMin: Int,
    val crossAxisMax: Int
) {
    /**
     * Example: minWidth 0, maxWidth 100, minHeight 10 and maxHeight 50 under Vertical give a main
     * axis of 10..50 and a cross axis of 0..100.
     */
    constructor(constraints: Constraints, orientation: LayoutOrientation) : this(
        mainAxisMin = if (orientation == LayoutOrientation.Horizontal)
            constraints.minWidth
        else
            constraints.minHeight,
        mainAxisMax = if (orientation == LayoutOrientation.Horizontal)
            constraints.maxWidth
        else
            constraints.maxHeight,
        crossAxisMin = if (orientation == LayoutOrientation.Horizontal)
            constraints.minHeight
        else
            constraints.minWidth,
        crossAxisMax = if (orientation == LayoutOrientation.Horizontal)
            constraints.maxHeight
        else
            constraints.maxWidth
    )

    /**
     * Lists the four fields in declaration order.
     */
    override fun toString(): String =
        "OrientationIndependentConstraints(mainAxisMin=$mainAxisMin, mainAxisMax=$mainAxisMax, " +
                "crossAxisMin=$crossAxisMin, crossAxisMax=$crossAxisMax)"
}
