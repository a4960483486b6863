package com.fenvetro.aurora.mobile.android.presentation.instrument_search.view

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource

import androidx.constraintlayout.compose.ConstraintLayout
import app.core.ColorRes

// Optimization level passed to the constraint solver when measuring.
private const val MeasureFlags = 257

// Expanded ConstraintLayout holding a single progress indicator centred in the parent.
@Composable
internal fun ContentLoading(modifier: Modifier = Modifier) {
    ConstraintLayout(modifier = modifier.fillMaxSize()) {
        val progressRef = createRef()
        CircularProgressIndicator(
            modifier = Modifier.constrainAs(progressRef, CenterToParent),
            color = colorResource(ColorRes.progressIndicator)
        )
    }
}
