/*
 * Shows a metric as a value line above a label line, inside a box with 16dp horizontal and 8dp
 * vertical padding. The AnnotatedString overload wraps each string in a Text with app color
 * resources and passes both to the slot overload. The slot overload gives the value the subtitle1
 * style at normal weight and the label the caption style, each through composition locals, then
 * calls each slot.
 */
package com.fenvetro.aurora.mobile.android.presentation.views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.LocalContentColor
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.core.AppColors

@Composable
fun Metric(
    value: AnnotatedString,
    label: AnnotatedString,
    modifier: Modifier = Modifier
) {
    // Each Text sets its color explicitly. That color takes precedence over the onBackground
    // LocalContentColor the slot overload provides, so the AppColors resources are what appear.
    Metric(
        value = {
            Text(
                text = value,
                color = colorResource(id = AppColors.metricValueText),
                fontWeight = FontWeight.Normal
            )
        },
        label = {
            Text(
                text = label,
                color = colorResource(id = AppColors.metricLabelText)
            )
        },
        modifier = modifier
    )
}

@Composable
fun Metric(
    value: @Composable () -> Unit,
    label: @Composable () -> Unit,
    modifier: Modifier = Modifier
) {
    Box(modifier, contentAlignment = Alignment.TopStart) {
        Column(
            Modifier.padding(
                horizontal = 16.dp,
                vertical = 8.dp
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // These locals cover only the value slot. A Text inside it with no explicit style or
            // color takes subtitle1 at normal weight and onBackground.
            CompositionLocalProvider(
                LocalTextStyle provides MaterialTheme.typography.subtitle1
                    .copy(fontWeight = FontWeight.Normal),
                LocalContentColor provides MaterialTheme.colors.onBackground,
                content = value
            )
            // The label gets its own provider so it uses caption, not the value's style. Because
            // it comes second in the Column, it sits below the value.
            CompositionLocalProvider(
                LocalTextStyle provides MaterialTheme.typography.caption,
                LocalContentColor provides MaterialTheme.colors.onBackground,
                content = label
            )
        }
    }
}
