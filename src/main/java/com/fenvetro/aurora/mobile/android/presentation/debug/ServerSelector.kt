/*
 * Draws a padded text label in the form "name (count)", so "eu" with 3 gives "eu (3)", and sends a
 * short tap to onClick and a long press to onLongClick.
 */
package com.fenvetro.aurora.mobile.android.presentation.debug

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp

@Composable
internal fun ServerSelector(
    serverName: String,
    count: Int,
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colors.onBackground,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
) {
    Text(
        modifier = modifier
            .padding(vertical = 5.dp)
            .pointerInput(Unit) {
                // Each press is reported either as a tap or, once it is held past the long-press
                // timeout, as a long press.
                detectTapGestures(
                    onTap = { onClick() },
                    onLongPress = { onLongClick() },
                )
            },
        text = "$serverName ($count)",
        color = color,
    )
}
