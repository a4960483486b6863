/*
 * Renders an order's type and expiration as one text, filling the typeAndExpirationFormat string
 * resource with both labels. By default the colour comes from a colour resource and the style is
 * the theme caption with medium weight. fontSize and fontWeight default to unspecified and null,
 * so the style's values apply unless the caller passes its own.
 */
package app.core

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit

import com.fenvetro.aurora.mobile.android.repos.order.model.OrderData

@Composable
fun TypeAndExpirationText(
    type: OrderData.Type,
    expiration: OrderData.Expiration,
    modifier: Modifier = Modifier,
    style: TextStyle = MaterialTheme.typography.caption.copy(
        fontWeight = FontWeight.Medium
    ),
    fontSize: TextUnit = TextUnit.Unspecified,
    fontWeight: FontWeight? = null,
    color: Color = colorResource(ColorRes.typeAndExpirationText)
) {
    // The format's placeholders receive type.label first and expiration.label second, in that
    // order.
    Text(
        stringResource(
            StringResources.typeAndExpirationFormat,
            type.label,
            expiration.label
        ),
        modifier,
        color,
        fontSize,
        fontWeight = fontWeight,
        style = style
    )
}
