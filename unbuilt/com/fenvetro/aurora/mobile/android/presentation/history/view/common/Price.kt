package com.fenvetro.aurora.mobile.android.presentation.history.view.common

import androidx.compose.foundation.layout.Column
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.fenvetro.aurora.mobile.android.presentation.views.showPriceText
import com.fenvetro.dxmarket.client.data.transport.base.ClientDecimal

import app.core.AppColors
import q.priceStyle

/**
 * Shows a price above a small secondary-colour caption. The price is rounded to at most scale
 * fraction digits, and fallbackString replaces it when the value is zero.
 */
@Composable
fun Price(
    priceValue: ClientDecimal,
    scale: Int,
    fallbackString: String,
    title: String,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier) {
        // The three typography styles are handed to priceStyle, which picks how the price text is
        // styled.
        priceValue.showPriceText(
            maximumFractionDigits = scale,
            zeroValueString = fallbackString,
            style = MaterialTheme.typography.run { priceStyle(caption, body2, caption) },
        )
        Text(
            text = title,
            fontWeight = FontWeight.W400,
            fontSize = 12.sp,
            color = colorResource(id = AppColors.textSecondary),
        )
    }
}
