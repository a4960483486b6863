/*
 * Draws a row of small circles that shows how many passcode digits have been entered out of a
 * total. PasscodeProgress lays out one Item per position and marks the first `progress` of them as
 * selected, and Item picks its fill and border colors from AppColors by that flag.
 */
package com.fenvetro.aurora.mobile.android.presentation.views.passcode

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.core.AppColors

@Composable
private fun Item(selected: Boolean, modifier: Modifier = Modifier) {
    CompositionLocalProvider {
        // The caller's modifier comes first, so its padding sits outside the 12dp circle. Clipping
        // before the background keeps the fill round.
        val appliedModifier = modifier
            .size(12.dp)
            .clip(CircleShape)
            .then(
                if (selected) {
                    Modifier
                        .background(colorResource(id = AppColors.selectedBackground))
                        .border(1.dp, colorResource(id = AppColors.selectedBorder), CircleShape)
                } else {
                    Modifier
                        .background(colorResource(id = AppColors.unselectedBackground))
                        .border(1.dp, colorResource(id = AppColors.unselectedBorder), CircleShape)
                }
            )
        Box(appliedModifier)
    }
}

@Composable
fun PasscodeProgress(
    progress: Int,
    total: Int,
    modifier: Modifier = Modifier
) {
    Row(
        modifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        // If total is zero or less, the range is empty and no circles are drawn. With progress 2
        // and total 4, circles 1 and 2 are selected and 3 and 4 are not. A progress above total
        // selects every circle.
        for (i in 1..total) {
            Item(
                selected = i <= progress,
                Modifier.padding(horizontal = 10.dp, vertical = 0.dp)
            )
        }
    }
}
