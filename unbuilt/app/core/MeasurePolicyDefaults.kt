/*
 * Computes a MeasurePolicy's minimum and maximum intrinsic width and height by running its
 * ordinary measure block over children that answer with intrinsic sizes. The four plain functions
 * forward to the matching extension functions. Each extension wraps every child in
 * DefaultIntrinsicMeasurable, tagged Min or Max and Width or Height, bounds only the cross axis in
 * Constraints, and reads the matching size off the measure result. The suppression lets this file
 * reach the internal Compose layout classes it uses.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.core

import androidx.compose.ui.layout.DefaultIntrinsicMeasurable
import androidx.compose.ui.layout.IntrinsicMeasurable
import androidx.compose.ui.layout.IntrinsicMeasureScope
import androidx.compose.ui.layout.IntrinsicMinMax
import androidx.compose.ui.layout.IntrinsicWidthHeight
import androidx.compose.ui.layout.IntrinsicsMeasureScope
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.unit.Constraints

object MeasurePolicyDefaults {

    /**
     * Gives the same results as the extension functions below, but takes the policy as an ordinary
     * parameter.
     */
    fun minIntrinsicWidth(
        policy: MeasurePolicy,
        intrinsicMeasureScope: IntrinsicMeasureScope,
        measurables: List<IntrinsicMeasurable>,
        height: Int,
    ): Int = policy.measureMinIntrinsicWidth(intrinsicMeasureScope, measurables, height)

    fun maxIntrinsicWidth(
        policy: MeasurePolicy,
        intrinsicMeasureScope: IntrinsicMeasureScope,
        measurables: List<IntrinsicMeasurable>,
        height: Int,
    ): Int = policy.measureMaxIntrinsicWidth(intrinsicMeasureScope, measurables, height)

    fun minIntrinsicHeight(
        policy: MeasurePolicy,
        intrinsicMeasureScope: IntrinsicMeasureScope,
        measurables: List<IntrinsicMeasurable>,
        width: Int,
    ): Int = policy.measureMinIntrinsicHeight(intrinsicMeasureScope, measurables, width)

    fun maxIntrinsicHeight(
        policy: MeasurePolicy,
        intrinsicMeasureScope: IntrinsicMeasureScope,
        measurables: List<IntrinsicMeasurable>,
        width: Int,
    ): Int = policy.measureMaxIntrinsicHeight(intrinsicMeasureScope, measurables, width)

    /**
     * For a width query, Constraints(maxHeight = height) leaves width unbounded and both minimums
     * at zero. With height 100, the policy measures against 0 to Infinity wide and 0 to 100 tall,
     * and the width it reports is the answer.
     */
    fun MeasurePolicy.measureMinIntrinsicWidth(
        intrinsicMeasureScope: IntrinsicMeasureScope,
        measurables: List<IntrinsicMeasurable>,
        height: Int,
    ): Int = IntrinsicsMeasureScope(intrinsicMeasureScope, intrinsicMeasureScope.layoutDirection).measure(
        measurables.map {
            // Wrapping makes each child report its min intrinsic width when the policy measures
            // it, instead of being laid out for real.
            DefaultIntrinsicMeasurable(
                measurable = it,
                minMax = IntrinsicMinMax.Min,
                widthHeight = IntrinsicWidthHeight.Width
            )
        },
        Constraints(maxHeight = height)
    ).width

    /**
     * Identical to the min version except that each child is tagged Max, so the result is the
     * widest the content wants at that height.
     */
    fun MeasurePolicy.measureMaxIntrinsicWidth(
        intrinsicMeasureScope: IntrinsicMeasureScope,
        measurables: List<IntrinsicMeasurable>,
        height: Int,
    ): Int = IntrinsicsMeasureScope(intrinsicMeasureScope, intrinsicMeasureScope.layoutDirection).measure(
        measurables.map {
            DefaultIntrinsicMeasurable(
                measurable = it,
                minMax = IntrinsicMinMax.Max,
                widthHeight = IntrinsicWidthHeight.Width
            )
        },
        Constraints(maxHeight = height)
    ).width

    /**
     * Height queries mirror the width ones: the given width becomes maxWidth, height is left
     * unbounded, and the result's height is returned.
     */
    fun MeasurePolicy.measureMinIntrinsicHeight(
        intrinsicMeasureScope: IntrinsicMeasureScope,
        measurables: List<IntrinsicMeasurable>,
        width: Int,
    ): Int = IntrinsicsMeasureScope(intrinsicMeasureScope, intrinsicMeasureScope.layoutDirection).measure(
        measurables.map {
            DefaultIntrinsicMeasurable(
                measurable = it,
                minMax = IntrinsicMinMax.Min,
                widthHeight = IntrinsicWidthHeight.Height
            )
        },
        Constraints(maxWidth = width)
    ).height

    fun MeasurePolicy.measureMaxIntrinsicHeight(
        intrinsicMeasureScope: IntrinsicMeasureScope,
        measurables: List<IntrinsicMeasurable>,
        width: Int,
    ): Int = IntrinsicsMeasureScope(intrinsicMeasureScope, intrinsicMeasureScope.layoutDirection).measure(
        measurables.map {
            DefaultIntrinsicMeasurable(
                measurable = it,
                minMax = IntrinsicMinMax.Max,
                widthHeight = IntrinsicWidthHeight.Height
            )
        },
        Constraints(maxWidth = width)
    ).height
}
