/*
 * Shows a stop-loss and take-profit pair as one annotated line, where each present part is its
 * label in the label color, a space, then its value in the value color. A null value drops its
 * whole part. The text never wraps and is ellipsized when it runs out of room.
 */
package com.fenvetro.aurora.mobile.android.presentation.views

import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.TextUnit
import app.core.AppColors
import app.core.StringRes

/**
 * Displays SL/TP texts
 */
@Composable
fun SlTpText(
    sl: String?,
    tp: String?,
    modifier: Modifier = Modifier,
    style: TextStyle = LocalTextStyle.current,
    fontSize: TextUnit = TextUnit.Unspecified,
    weight: FontWeight? = null
) {
    val txt = buildAnnotatedString {
        if (sl != null) {
            withStyle(SpanStyle(color = colorResource(AppColors.labelText))) { append(stringResource(StringRes.stopLossLabel)) }
            append(" ")
            withStyle(SpanStyle(color = colorResource(AppColors.valueText))) { append(sl) }
        }
        // The separator is added only when both parts are present, so sl = "1.10" with tp = null
        // gives the stop-loss label, a space and "1.10", with no trailing space.
        if (sl != null && tp != null) {
            append(" ")
        }
        if (tp != null) {
            withStyle(SpanStyle(color = colorResource(AppColors.labelText))) { append(stringResource(StringRes.takeProfitLabel)) }
            append(" ")
            withStyle(SpanStyle(color = colorResource(AppColors.valueText))) { append(tp) }
        }
    }
    // The caller's style is the base, and fontSize and weight override it only when given, because
    // Unspecified and null fall back to the style.
    Text(txt, modifier, fontSize = fontSize, fontWeight = weight, overflow = TextOverflow.Ellipsis,
        softWrap = false, maxLines = 1, style = style)
}
