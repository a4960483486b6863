/*
 * Composable lambda run in an animated visibility scope that shows the login content image with no
 * content description.
 */
package app.core

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

@JvmField
internal val contentDataLambda: @Composable AnimatedVisibilityScope.() -> Unit = @Composable {
  Image(painterResource(Drawables.loginContentImage), null)
}
