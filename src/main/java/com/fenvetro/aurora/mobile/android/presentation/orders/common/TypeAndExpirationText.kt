/*
 * Renders an order's type and expiration as one line of text. Each value is turned into its own
 * label, and both labels are merged through one formatted string resource. The caller's styling is
 * handed straight to Text.
 */
package com.fenvetro.aurora.mobile.android.presentation.orders.common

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
import app.core.AppColors
import app.core.StringRes
import app.core.expirationLabel
import app.core.typeLabel

/**
 * Leaving fontSize Unspecified and weight null lets Text take the size and weight from style,
 * which defaults to a medium-weight caption.
 */
@Composable
public fun TypeAndExpirationText(
    type: OrderData.Type,
    expiration: OrderData.Expiration,
    modifier: Modifier = Modifier,
    style: TextStyle = MaterialTheme.typography.caption.copy(fontWeight = FontWeight.Medium),
    fontSize: TextUnit = TextUnit.Unspecified,
    weight: FontWeight? = null,
    color: Color = colorResource(AppColors.captionColor),
) {
    val typeLabel = type.typeLabel()
    val expirationLabel = expiration.expirationLabel()
    // The type label is the first format argument and the expiration label the second.
    val shortText = stringResource(StringRes.orderTypeAndExpiration, typeLabel, expirationLabel)
    Text(
        text = shortText,
        modifier = modifier,
        style = style,
        color = color,
        fontSize = fontSize,
        fontWeight = weight,
    )
}
