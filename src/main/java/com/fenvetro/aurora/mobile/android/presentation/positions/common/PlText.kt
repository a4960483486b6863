/*
 * Renders the pl value as composable text: the value's sign picks a string-resource prefix and a
 * theme colour, and the magnitude is formatted on its own and appended after the prefix.
 */
package com.fenvetro.aurora.mobile.android.presentation.positions.common

import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit

import com.fenvetro.aurora.mobile.android.presentation.theme.borderColor
import com.fenvetro.aurora.mobile.android.presentation.theme.hintColor
import com.fenvetro.dxmarket.client.transport.base.ClientDecimal

import app.core.StringRes
import app.core.abs
import app.core.selectBySign
import app.core.formatWithPattern

/**
 * Style, size, weight and modifier pass straight through to Text; a null weight leaves the style's
 * own font weight in effect.
 */
@Composable
fun PlText(
    pl: ClientDecimal,
    style: TextStyle = LocalTextStyle.current,
    fontSize: TextUnit = TextUnit.Unspecified,
    weight: FontWeight? = null,
    modifier: Modifier = Modifier
) {
    // Prefix and colour depend on the sign of the value
    val prefix = stringResource(
        pl.selectBySign(StringRes.plZeroPrefix, StringRes.plPositivePrefix, StringRes.plNegativePrefix)
    )

    // abs() drops the sign so that only the prefix shows it; under a DecimalFormat-style pattern,
    // 1234.5 would read as the prefix followed by "1,234.50".
    val value = "$prefix${pl.abs().formatWithPattern("###,##0.00", "\u2014")}"

    // The colour arguments follow the same zero, positive, negative order as the prefix resources.
    Text(
        text = value,
        style = style,
        fontSize = fontSize,
        fontWeight = weight,
        modifier = modifier,
        color = pl.selectBySign(
            MaterialTheme.colors.onSurface,
            MaterialTheme.colors.hintColor,
            MaterialTheme.colors.borderColor
        )
    )
}
