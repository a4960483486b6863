/*
 * Renders a signed side value as a localized label. The sign of side picks both the string
 * resource and the text color, and zero falls back to the neutral label and the ambient content
 * color.
 */
package com.fenvetro.aurora.mobile.android.presentation.views

import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import com.fenvetro.aurora.mobile.android.presentation.theme.borderColor
import com.fenvetro.aurora.mobile.android.presentation.theme.hintColor
import app.core.StringRes

@Composable
fun SideText(
    side: Int,
    allCaps: Boolean = false,
    modifier: Modifier = Modifier,
    style: TextStyle = LocalTextStyle.current,
    fontSize: TextUnit = TextUnit.Unspecified,
    weight: FontWeight? = null,
) {
    // Only the sign matters, so -5 and -1 both map to sideNegative. When allCaps is set,
    // uppercasing is applied after the lookup and does not depend on the locale.
    val text = stringResource(
        when {
            side < 0 -> StringRes.sideNegative
            side > 0 -> StringRes.sidePositive
            else -> StringRes.sideNone
        }
    )
    Text(
        text = if (allCaps) text.uppercase() else text,
        modifier = modifier,
        color = when {
            side < 0 -> MaterialTheme.colors.borderColor
            side > 0 -> MaterialTheme.colors.hintColor
            else -> LocalContentColor.current
        },
        fontSize = fontSize,
        fontWeight = weight,
        style = style,
    )
}
