/*
 * Draws text on one line and ends it with an ellipsis when it doesn't fit; the String form wraps
 * plain text in an AnnotatedString and reuses the styled form.
 */
package com.fenvetro.aurora.mobile.android.presentation.views

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextOverflow

@Composable
fun LineText(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
) {
    Text(
        text = text,
        modifier = modifier,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
    )
}

@Composable
fun LineText(
    text: String,
    modifier: Modifier = Modifier,
) = LineText(text = AnnotatedString(text), modifier = modifier)
