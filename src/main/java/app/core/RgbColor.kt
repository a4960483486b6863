package app.core

/** A colour as sRGB channels and alpha, each from 0 to 1. */
data class RgbColor(val red: Float, val green: Float, val blue: Float, val alpha: Float)
