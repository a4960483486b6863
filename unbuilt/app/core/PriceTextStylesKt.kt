/*
 * Supplies price text styles built from MaterialTheme typography, and priceTextStyles returns the
 * three styles with their weight forced to W500.
 */
package app.core

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

/**
 * This getter is composable, so it reads the current theme's typography on each access.
 */
val PriceTextStylesDefaults: PriceTextStyles
    @Composable
    get() = PriceTextStyles(
        primary = MaterialTheme.typography.body2,
        secondary = MaterialTheme.typography.subtitle1,
        tertiary = MaterialTheme.typography.body2
    )

@Composable
fun priceTextStyles(
    primary: TextStyle = PriceTextStylesDefaults.primary,
    secondary: TextStyle = PriceTextStylesDefaults.secondary,
    tertiary: TextStyle = PriceTextStylesDefaults.tertiary
): PriceTextStyles = PriceTextStyles(
    primary = primary.copy(fontWeight = FontWeight.W500),
    secondary = secondary.copy(fontWeight = FontWeight.W500),
    tertiary = tertiary.copy(fontWeight = FontWeight.W500)
)
