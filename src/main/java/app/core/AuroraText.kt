/*
 * Shows text on one line, cut off with an ellipsis, with font padding off unless the caller turns
 * it on. The String overload wraps its text and delegates, so both overloads share one style path.
 */
package app.core

import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.style.TextOverflow

/** Single-line text that is cut off with an ellipsis. */
@Composable
fun LineText(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    includeFontPadding: Boolean = false,
) = Text(
    text = text,
    modifier = modifier,
    overflow = TextOverflow.Ellipsis,
    maxLines = 1,
    style = LocalTextStyle.current.copy(
        platformStyle = PlatformTextStyle(
            includeFontPadding = includeFontPadding
        )
    )
)

/**
 * Passes no includeFontPadding, so plain strings always render without font padding.
 */
@Composable
fun LineText(
    text: String,
    modifier: Modifier = Modifier,
) = LineText(AnnotatedString(text), modifier)
