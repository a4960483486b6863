/*
 * Holds one reusable composable lambda that shows the favorites button label, right-aligned, in
 * its resource colour and caption style, for use inside an AnimatedVisibility block.
 */
package app.core

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

object ComposableSingletonsFavoritesButtonKt {
    /**
     * Kept as a field of an object, so every read returns the same lambda instance.
     */
    val favoritesButtonLambda: @Composable AnimatedVisibilityScope.() -> Unit =
        @Composable {
            Text( text = stringResource(R.string.favorites_button_label), modifier = Modifier,
                color = colorResource(R.color.favorites_button_text),
                style = MaterialTheme.typography.caption,
                textAlign = TextAlign.End
            )

        }
}
