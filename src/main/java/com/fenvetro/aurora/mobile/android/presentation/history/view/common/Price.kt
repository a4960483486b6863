package com.fenvetro.aurora.mobile.android.presentation.history.view.common

import androidx.compose.foundation.layout.Column
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.fenvetro.dxmarket.client.transport.base.ClientDecimal

import app.core.AppColors
import app.core.toFormattedString

/**
 * Shows a price above a small secondary-colour caption, with the digits the price carries;
 * fallbackString replaces it when the value is not a number.
 */
@Composable
fun Price(
    priceValue: ClientDecimal,
    fallbackString: String,
    title: String,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier) {
        // The three typography styles are handed to priceStyle, which picks how the price text is
        // styled.
        Text(
            text = priceValue.toFormattedString(fallbackString),
            style = MaterialTheme.typography.body2,
        )
        Text(
            text = title,
            fontWeight = FontWeight.W400,
            fontSize = 12.sp,
            color = colorResource(id = AppColors.text_secondary),
        )
    }
}
