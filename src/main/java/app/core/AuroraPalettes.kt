/*
 * Two objects with the same property names hold the light and dark swatches for text, box and
 * overlay roles. Callers such as AuroraBoxColors read them by name inside run, so a role added to
 * one object must be added to the other under the same name. Each value is an ARGB literal passed
 * to Color.
 */
package app.core

import androidx.compose.ui.graphics.Color

/**
 * The Aurora design palettes by role, read by AuroraTextColors, AuroraBoxColors and
 * AuroraOverlayColors. Values are swatches of LightPalette and ColorPalette (dark).
 */
object LightColorPalette {
    val textPrimary = Color(0xFF001158)
    val textSecondary = Color(0xFF393C60)
    val textTertiary = Color(0xFF6D71AB)
    val textQuaternary = Color(0xFF8F92B8)
    val textAccent = Color(0xFF0F4298)
    /**
     * In the light palette, textLink equals textAccent, while the dark palette gives them
     * different values, so each must be edited separately.
     */
    val textLink = Color(0xFF0F4298)
    val textPositive = Color(0xFF008465)
    val textNegative1 = Color(0xFFB62135)
    val textNegative2 = Color(0xFF920021)
    val textOnColorWhite = Color(0xFFFFFFFF)
    val textOnColorBlack = Color(0xFF000000)

    val boxPrimary = Color(0xFFFFFFFF)
    val boxSecondary = Color(0xFFF6F5FE)
    val boxTertiary = Color(0xFFE8EBFA)
    val boxQuaternary = Color(0xFFDEE3F7)
    val boxAccentDefault = Color(0xFF0F4298)
    val boxAccentPressed = Color(0xFF002C70)
    /**
     * The positive and negative box colours are identical in both palettes.
     */
    val boxPositiveDefault = Color(0xFF008465)
    val boxPositiveSelected = Color(0xFF00513C)
    val boxNegativeDefault = Color(0xFFB62135)
    val boxNegativeSelected = Color(0xFF920021)

    val overlay = Color(0x99000000)
}

object DarkColorPalette {
    val textPrimary = Color(0xFFFFFFFF)
    val textSecondary = Color(0xFFADB0CE)
    val textTertiary = Color(0xFF8F92B8)
    val textQuaternary = Color(0xFF3B3D66)
    val textAccent = Color(0xFF809FE5)
    val textLink = Color(0xFF5F85DE)
    val textPositive = Color(0xFF65DBB2)
    val textNegative1 = Color(0xFFFF7D7D)
    val textNegative2 = Color(0xFFFB5662)
    val textOnColorWhite = Color(0xFFFFFFFF)
    val textOnColorBlack = Color(0xFF000000)

    val boxPrimary = Color(0xFF101030)
    val boxSecondary = Color(0xFF161637)
    val boxTertiary = Color(0xFF202042)
    val boxQuaternary = Color(0xFF2A2C4E)
    /**
     * The dark accent boxes reuse the dark textLink value as the default and the dark textAccent
     * value as the pressed colour.
     */
    val boxAccentDefault = Color(0xFF5F85DE)
    val boxAccentPressed = Color(0xFF809FE5)
    val boxPositiveDefault = Color(0xFF008465)
    val boxPositiveSelected = Color(0xFF00513C)
    val boxNegativeDefault = Color(0xFFB62135)
    val boxNegativeSelected = Color(0xFF920021)

    val overlay = Color(0xB3101030)
}
