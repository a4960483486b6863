/*
 * Draws a short label as uppercased caption text on a small-shaped background. By default the text
 * uses the theme accent color and the background uses the theme disabled color.
 */
package com.fenvetro.aurora.mobile.android.presentation.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.ui.text.toUpperCase
import androidx.compose.ui.unit.dp
import com.fenvetro.aurora.mobile.android.presentation.theme.accentColor
import com.fenvetro.aurora.mobile.android.presentation.theme.disabledColor

@Composable
fun Badge(
  text: String,
  modifier: Modifier = Modifier,
  textColor: Color = MaterialTheme.colors.accentColor,
  backgroundColor: Color = MaterialTheme.colors.disabledColor
) {
  // background is applied before padding, so the colored shape also covers the 10dp horizontal and
  // 2dp vertical padding around the text. If the two were swapped, that padding would be left
  // transparent.
  Text(
      text = text.toUpperCase(LocaleList.current),
      modifier = modifier.background(backgroundColor, MaterialTheme.shapes.small)
        .padding(horizontal = 10.dp, vertical = 2.dp),
      color = textColor,
      fontWeight = FontWeight.Medium,
      style = MaterialTheme.typography.caption
  )
}
