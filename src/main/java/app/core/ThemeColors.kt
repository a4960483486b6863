package app.core

import androidx.compose.ui.graphics.Color

// The app theme's colours (light and dark), as AppThemeKt and the presentation theme read them.
// Values are swatches of the light (LightPalette) and dark (ColorPalette) palettes. Every caller of hint and border (through
// Colors.hintColor and Colors.borderColor) draws a buy or gain in hint and a sell or loss in border: the palettes' green and red.

val primary = Color(0xFFFFFFFF)
val secondary = Color(0xFF0F4298)
val surface = Color(0xFFE8EBFA)
val accent = Color(0xFF001158)
val hint = Color(0xFF008465)
val divider = Color(0x1F001158)
val border = Color(0xFFB62135)
val disabled = Color(0xFFE1E2F2)

val darkPrimary = Color(0xFF101030)
val darkSecondary = Color(0xFF809FE5)
val darkSurface = Color(0xFF202042)
val darkHint = Color(0xFF45E5C0)
val darkDivider = Color(0x1F5F85DE)
val darkBorder = Color(0xFFFB5662)

val LightSurfaceTone = Color(0xFFE1E2F2)
val DarkSurfaceTone = Color(0xFF242746)
val LightOnSurfaceTone = Color(0xFF393C60)
val DarkOnSurfaceTone = Color(0xFFADB0CE)
val LightOnPrimaryTone = Color(0xFF0F4298)
val DarkOnPrimaryTone = Color(0xFF809FE5)
