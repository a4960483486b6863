/*
 * Renders a two-segment toggle: a Surface holds a ConstraintLayout split by a 50% guideline, and
 * each half stacks a background box, a text label and a click box. The caller owns the selection,
 * because isFirstOptionSelected only drives colors and taps just report true or false through
 * onCheck. Color changes are animated, so switching selection or the enabled state fades rather
 * than jumps. When disabled, the surface uses the disabled background and both click areas ignore
 * taps.
 */
package com.fenvetro.aurora.mobile.android.presentation.views.switcher

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import app.core.TwoOptionsSwitcherColors
import app.core.TwoOptionsSwitcherDefaults

/**
 Component that allows to switch between two options.

 Inner implemented using [ConstraintLayout] with an anchor that splits the switcher between both options.

 Support [enabled] state, [colors] of the state can be changed using [TwoOptionsSwitcherColors].

 @param isFirstOptionSelected indicate if first option is selected.
 @param firstOptionTitle text for first option.
 @param secondOptionTitle text for second option.
 @param onCheck callback that receive the selected option: true means that first value is selected.
 */
@Composable
fun TwoOptionsSwitcher(
    isFirstOptionSelected: Boolean,
    firstOptionTitle: String,
    secondOptionTitle: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    colors: TwoOptionsSwitcherColors = TwoOptionsSwitcherDefaults.colors(),
    onCheck: (Boolean) -> Unit,
) {
    // The selector backgrounds below use the same small shape, so their corners match the outer
    // surface.
    val switcherShape = MaterialTheme.shapes.small
    Surface(
        modifier = modifier,
        shape = switcherShape,
        color = if (enabled) {
            colors.switcherBackground
        } else {
            colors.switcherBackgroundDisabled
        },
    ) {
        // The 4.dp padding insets both halves from the surface edge, leaving a frame of surface
        // color around the selector.
        ConstraintLayout(
            Modifier
                .padding(4.dp)
        ) {
            // Splits the switcher into the first (start) and the second (end) option halves
            val center = createGuidelineFromStart(0.5f)
            // Background, label and click area are separate siblings bound to the same half.
            // Declaration order sets drawing order, so the click box is drawn above the text.
            val (firstOptionBackground, firstOptionText, firstOptionClickArea) = createRefs()
            val (secondOptionBackground, secondOptionText, secondOptionClickArea) = createRefs()

            // Exactly one background gets the selector color. The other fades to transparent, so
            // the surface color shows through.
            val firstOptionBackgroundColor by animateColorAsState(
                if (isFirstOptionSelected) colors.getSwitcherSelectorColor(enabled) else Color.Transparent
            )
            val secondOptionBackgroundColor by animateColorAsState(
                if (!isFirstOptionSelected) colors.getSwitcherSelectorColor(enabled) else Color.Transparent
            )
            // The flag is true only for the selected option of an enabled switcher, so when
            // disabled both labels use getTextColor(false).
            val firstOptionTextColor by animateColorAsState(
                colors.getTextColor(isFirstOptionSelected && enabled)
            )
            val secondOptionTextColor by animateColorAsState(
                colors.getTextColor(!isFirstOptionSelected && enabled)
            )

            Box(
                Modifier
                    .constrainAs(firstOptionBackground) {
                        centerVerticallyTo(parent)
                        start.linkTo(parent.start)
                        // This 2.dp margin and the second half's 2.dp start margin leave a 4.dp
                        // gap. With a 200dp inner width the guideline sits at 100dp, so the halves
                        // span 0–98 and 102–200.
                        end.linkTo(center, 2.dp)
                        // Both top and bottom are linked to the parent, so the box fills the
                        // layout height, which the wrapped labels determine.
                        height = Dimension.fillToConstraints
                        width = Dimension.fillToConstraints
                    }
                    .background(firstOptionBackgroundColor, MaterialTheme.shapes.small)
            )
            Text(
                text = firstOptionTitle,
                color = firstOptionTextColor,
                modifier = Modifier
                    .constrainAs(firstOptionText) {
                        centerVerticallyTo(parent)
                        start.linkTo(parent.start)
                        end.linkTo(center, 2.dp)
                        // The label keeps its natural width but can shrink to fit its half, and it
                        // is centered between its two anchors.
                        width = Dimension.preferredWrapContent
                    }
            )
            // Covers the whole first half, so a tap anywhere in it calls onCheck(true), even when
            // the first option is already selected.
            Box(
                Modifier
                    .constrainAs(firstOptionClickArea) {
                        centerVerticallyTo(parent)
                        start.linkTo(parent.start)
                        end.linkTo(center, 2.dp)
                        height = Dimension.fillToConstraints
                        width = Dimension.fillToConstraints
                    }
                    .clickable(enabled = enabled) { onCheck(true) }
            )

            // Mirrors the first half, starting 2.dp after the guideline and ending at the parent's
            // end.
            Box(
                Modifier
                    .constrainAs(secondOptionBackground) {
                        centerVerticallyTo(parent)
                        start.linkTo(center, 2.dp)
                        end.linkTo(parent.end)
                        height = Dimension.fillToConstraints
                        width = Dimension.fillToConstraints
                    }
                    .background(secondOptionBackgroundColor, MaterialTheme.shapes.small)
            )
            Text(
                text = secondOptionTitle,
                color = secondOptionTextColor,
                modifier = Modifier
                    .constrainAs(secondOptionText) {
                        centerVerticallyTo(parent)
                        start.linkTo(center, 2.dp)
                        end.linkTo(parent.end)
                        width = Dimension.preferredWrapContent
                    }
            )
            // Covers the whole second half and reports onCheck(false). It is drawn last, so it
            // sits above the second label.
            Box(
                Modifier
                    .constrainAs(secondOptionClickArea) {
                        centerVerticallyTo(parent)
                        start.linkTo(center, 2.dp)
                        end.linkTo(parent.end)
                        height = Dimension.fillToConstraints
                        width = Dimension.fillToConstraints
                    }
                    .clickable(enabled = enabled) { onCheck(false) }
            )
        }
    }
}
