/*
 * Holds one shared composable lambda for animated content that shows a shadowed hint bar for a
 * non-null message and draws nothing for null.
 */
package app.core

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.dp

internal object ComposableSingletonsHintBarKt {

    val contentDataLambda: @Composable AnimatedContentScope.(String?) -> Unit = { message ->
        if (message != null) {
            HintBarText(message, Modifier.shadow(8.dp))
        }
    }
}
