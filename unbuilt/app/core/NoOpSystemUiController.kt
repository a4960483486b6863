/*
 * Implements SystemUiController with methods that ignore all of their arguments, so status and
 * system bar color requests have no effect and the color transform lambdas are never called.
 */
package app.core

import androidx.compose.ui.graphics.Color

class NoOpSystemUiController: SystemUiController {

    override fun setStatusBarColor(
        color: Color,
        darkIcons: Boolean,
        transformColorForLightContent: (Color) -> Color
    ) {
        // do nothing
    }

    override fun setSystemBarsColor(
        color: Color,
        darkIcons: Boolean,
        navigationBarContrastEnforced: Boolean,
        transformColorForLightContent: (Color) -> Color
    ) {
        // do nothing
    }

}
