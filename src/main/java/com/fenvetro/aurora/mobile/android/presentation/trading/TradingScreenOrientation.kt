package com.fenvetro.aurora.mobile.android.presentation.trading

/**
 * How the device is held, as the accelerometer reads it; UNSPECIFIED until a clear reading.
 */
enum class TradingScreenOrientation {
    PORTRAIT_UPRIGHT,
    PORTRAIT_UPSIDE_DOWN,
    LANDSCAPE_RIGHT_TILT,
    LANDSCAPE_LEFT_TILT,
    UNSPECIFIED,
}
