package com.fenvetro.aurora.mobile.android.presentation.instrument_search.view

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.MultiMeasureLayout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

import app.core.ColorRes

// Optimization level passed to the constraint solver when measuring.
private const val MeasureFlags = 257

// Expanded ConstraintLayout holding a single progress indicator centred in the parent.
@Composable
internal fun ContentLoading(modifier: Modifier = Modifier) {
    val density = LocalDensity.current
    val measurer = remember { Measurer(density) }
    val scope = remember { ConstraintLayoutScope() }
    val contentChanged = remember { mutableStateOf(false) }
    val remeasureRequester = remember { mutableStateOf(Unit, neverEqualPolicy()) }
    val constraintSet: ConstraintSetForInlineDsl = remember { ConstraintSetForInlineDsl(scope) }
    // Keyed on the measurer so one policy object survives recompositions and layout isn't
    // restarted.
    val rememberedLayoutCache = remember(measurer, MeasureFlags) {
        object : MeasurePolicy {

            override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
                // Reading this state subscribes the measure pass to it, so the write at the start
                // of content forces a remeasure on every recomposition; neverEqualPolicy makes
                // writing Unit count as a change.
                remeasureRequester.value
                val size =
                    measurer.performMeasure(constraints, layoutDirection, constraintSet, measurables, MeasureFlags)
                // Read so that flipping contentChanged after a helper change invalidates
                // measurement as well.
                contentChanged.value
                return layout(size.width, size.height) {
                    // Places children at the positions the solver computed in performMeasure, so
                    // it must follow that call.
                    with(measurer) { performLayout(measurables) }
                }
            }
        }
    }
    MultiMeasureLayout(
        content = {
            remeasureRequester.value = Unit
            val previousHelpersHashCode = scope.helpersHashCode
            scope.reset()
            with(scope) {
                val progressRef = createRef()
                CircularProgressIndicator(
                    modifier = Modifier.constrainAs(progressRef, CenterToParent),
                    color = colorResource(ColorRes.progressIndicator)
                )
            }
            if (scope.helpersHashCode != previousHelpersHashCode) {
                // Runs only after the composition is applied, so the flag flip and dirty mark
                // never act on a composition that was discarded.
                SideEffect {
                    contentChanged.value = !contentChanged.value
                    // Tells the constraint set to rebuild from the scope on the next measure
                    // instead of reusing its cached constraints.
                    constraintSet.knownDirty = true
                }
            }
        },
        measurePolicy = rememberedLayoutCache,
        modifier = modifier
            .fillMaxSize()
            .semantics { designInfoProvider = measurer },
    )
}
