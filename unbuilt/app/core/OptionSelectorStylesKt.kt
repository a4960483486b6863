/*
 * Builds option selector text styles from the theme's h6 style, using a normal-weight copy of it
 * as the light style unless the caller passes its own.
 */
package app.core

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

@Composable
fun auroraOptionSelectorTextStyles(
    regularStyle: TextStyle = MaterialTheme.typography.h6,
    lightStyle: TextStyle = MaterialTheme.typography.h6.copy(fontWeight = FontWeight.Normal),
) = ItemTextStyles(regularStyle, lightStyle)
