/*
 * Draws a value above its title in a top-aligned, start-aligned column, both at 12sp, with the
 * value in medium weight and the theme's onSurface color and the title in normal weight with a
 * title color resource.
 */
package app.core

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

@Composable
fun ValueWithTitle(value: String, title: String, modifier: Modifier = Modifier) {
    // The caller's modifier applies to the column, not to either text.
    Column(modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Text(text = value, color = MaterialTheme.colors.onSurface, fontSize = 12.sp, fontWeight = FontWeight.W500)
        Text(text = title, color = colorResource(id = ColorRes.title_text), fontSize = 12.sp, fontWeight = FontWeight.W400)
    }
}
