/*
 * Converts dp to pixels by multiplying by the screen density and rounding to the nearest pixel;
 * the Int overload reuses toPx.
 */
package app.core

import android.content.res.Resources
import kotlin.math.roundToInt

/**
 * Converts density-independent pixels to screen pixels.
 */
object DisplayUtils {
    fun dpToPx(dp: Int, resources: Resources): Int = dp.toPx(resources)

    fun dpToPx(dp: Float, resources: Resources): Int = (dp * resources.displayMetrics.density).roundToInt()
}
