package app.core

/** One colour in its dark-theme and light-theme variants. */
data class ColorScheme(val dark: RgbColor, val light: RgbColor)
