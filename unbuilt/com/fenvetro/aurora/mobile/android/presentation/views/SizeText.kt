/*
 * Shows a ClientDecimal quantity as text by formatting it with ClientDecimalFormatter against a
 * localized size pattern. The other parameters pass straight through to Text, and color defaults
 * to Unspecified so the style or ambient color applies.
 */
package com.fenvetro.aurora.mobile.android.presentation.views

import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import com.fenvetro.dxmarket.client.data.transport.base.ClientDecimal
import q.ClientDecimalFormatter
import app.core.StringRes

@Composable
internal fun SizeText(
    size: ClientDecimal,
    modifier: Modifier = Modifier,
    style: TextStyle = LocalTextStyle.current,
    fontSize: TextUnit = TextUnit.Unspecified,
    weight: FontWeight? = null,
    color: Color = Color.Unspecified,
) {
    Text(
        text = ClientDecimalFormatter.format(size, stringResource(StringRes.sizeFormat)),
        modifier = modifier,
        color = color,
        fontSize = fontSize,
        fontWeight = weight,
        style = style,
    )
}
