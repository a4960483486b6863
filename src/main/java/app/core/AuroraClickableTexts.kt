/*
 * Wraps Compose's ClickableText with theme-based defaults and forwards every argument unchanged,
 * including onClick, which receives the offset of the tapped character. The String overload wraps
 * its text in an AnnotatedString and delegates to the AnnotatedString overload, so both end in the
 * same ClickableText call.
 */
package app.core

import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow

/**
 * Defaults to h6 typography recoloured with the theme's secondary colour; overflow, wrapping and
 * maxLines default to clip, wrap and unlimited lines.
 */
@Composable
fun AuroraClickableText(
   text: AnnotatedString,
   modifier: Modifier = Modifier,
   style: TextStyle =
      MaterialTheme.typography.h6.copy(color = MaterialTheme.colors.secondary),
   softWrap: Boolean = true,
   overflow: TextOverflow = TextOverflow.Clip,
   maxLines: Int = Int.MAX_VALUE,
   onTextLayout: (TextLayoutResult) -> Unit = {},
   onClick: (Int) -> Unit,
) = ClickableText(
   text = text,
   modifier = modifier,
   style = style,
   softWrap = softWrap,
   overflow = overflow,
   maxLines = maxLines,
   onTextLayout = onTextLayout,
   onClick = onClick
)

/**
 * Uses subtitle1 rather than h6 as its default style, so plain-string callers get smaller text
 * unless they pass a style.
 */
@Composable
fun AuroraClickableText(
   text: String,
   modifier: Modifier = Modifier,
   style: TextStyle =
      MaterialTheme.typography.subtitle1.copy(color = MaterialTheme.colors.secondary),
   softWrap: Boolean = true,
   overflow: TextOverflow = TextOverflow.Clip,
   maxLines: Int = Int.MAX_VALUE,
   onTextLayout: (TextLayoutResult) -> Unit = {},
   onClick: (Int) -> Unit,
) = AuroraClickableText(
   text = AnnotatedString(text),
   modifier = modifier,
   style = style,
   softWrap = softWrap,
   overflow = overflow,
   maxLines = maxLines,
   onTextLayout = onTextLayout,
   onClick = onClick
)
