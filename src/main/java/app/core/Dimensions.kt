package app.core

import android.content.res.Resources
import kotlin.math.roundToInt

/** This many dp in pixels on the screen [resources] describe. */
fun Int.toPx(resources: Resources): Int = (this * resources.displayMetrics.density).roundToInt()
