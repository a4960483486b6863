/*
 * Draws a single-line hint strip: a full-width Surface holding a centred row with a small hint
 * icon and the message text. The expanded flag only picks between the expanded and collapsed
 * background and text colours from HintBarColors, and it changes nothing in the layout. The String
 * overload wraps the text in an AnnotatedString and forwards every argument to the AnnotatedString
 * version, which does the drawing.
 */
package com.fenvetro.aurora.mobile.android.presentation.views.hint_bar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import shared.HintBarColors
import shared.HintBarDefaults
import shared.custom
import shared.hint

@Composable
fun HintBar(
    message: AnnotatedString,
    modifier: Modifier = Modifier,
    expanded: Boolean = false,
    colors: HintBarColors = HintBarDefaults.colors()
) {
    Surface(
        modifier = modifier
            .fillMaxWidth()
    ) {
        Row(
            modifier = Modifier
                .background(
                    color = if (expanded) {
                        colors.expandedBackground
                    } else {
                        colors.collapsedBackground
                    }
                ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            // The icon has no content description, so accessibility services treat it as
            // decorative and read only the message.
            Icon(
                modifier = Modifier
                    .padding(start = 8.dp)
                    .size(14.dp),
                painter = rememberVectorPainter(image = Icons.custom.hint),
                contentDescription = null
            )
            // The text is limited to one line with an ellipsis, so a long message is cut at the
            // end of the row instead of making the bar taller.
            Text(
                modifier = Modifier
                    .padding(horizontal = 8.dp, vertical = 8.dp),
                text = message,
                color = if (expanded) {
                    colors.expandedText
                } else {
                    colors.collapsedText
                },
                fontSize = 12.sp,
                fontWeight = FontWeight.W400,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}

/**
 * This overload is for plain text: the message carries no span styles, so the whole string uses
 * the bar's single font size, weight and colour.
 */
@Composable
fun HintBar(
    message: String,
    modifier: Modifier = Modifier,
    expanded: Boolean = false,
    colors: HintBarColors = HintBarDefaults.colors()
) {
    HintBar(
        message = AnnotatedString(message),
        modifier = modifier,
        expanded = expanded,
        colors = colors
    )
}
