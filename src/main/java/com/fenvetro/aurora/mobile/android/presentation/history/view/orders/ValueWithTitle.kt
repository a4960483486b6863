/*
 * Stacks a value above its caption in a column, both at 12 sp: the value at weight 500 in the
 * theme's onSurface colour, the caption lighter at weight 400 in the app's secondary text colour.
 */
package com.fenvetro.aurora.mobile.android.presentation.history.view.orders

import androidx.compose.foundation.layout.Column
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import app.core.AppColors

@Composable
fun ValueWithTitle(
    value: String,
    title: String,
    modifier: Modifier = Modifier,
) {
    // The modifier applies to the column, so callers place the value and its caption as one unit.
    Column(modifier = modifier) {
        Text(
            text = value,
            fontWeight = FontWeight.W500,
            fontSize = 12.sp,
            color = MaterialTheme.colors.onSurface,
        )
        Text(
            text = title,
            fontWeight = FontWeight.W400,
            fontSize = 12.sp,
            color = colorResource(id = AppColors.text_secondary),
        )
    }
}
