package app.core

/**
 * The Aurora text styles provided by AuroraTheme through localTextStyles (no style is read from
 * it yet).
 */
class AuroraTextStyles {
    companion object {
        fun defaults() = AuroraTextStyles()
    }
}
