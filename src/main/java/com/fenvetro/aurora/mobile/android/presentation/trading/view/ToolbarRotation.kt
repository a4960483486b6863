package com.fenvetro.aurora.mobile.android.presentation.trading.view

import android.content.pm.ActivityInfo
import androidx.compose.runtime.Composable
import com.fenvetro.aurora.mobile.android.presentation.trading.TradingScreenStateHandler

/**
 * How far the trading screen is turned from portrait: 90 in landscape, 0 otherwise.
 */
@Composable
fun rotationDegrees(screenState: TradingScreenStateHandler): Int =
    if (screenState.isLandscape) 90 else 0

/**
 * The toolbar's rotate button: a portrait screen turns to landscape, a landscape one back to
 * portrait.
 */
fun TradingScreenStateHandler.clickOnRotate(rotation: Int) {
    applyOrientationCode(
        if (rotation == 0) ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    )
}
