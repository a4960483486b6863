/*
 * Adds a span style over the first place where arg occurs inside format, using its start index and
 * length as the range.
 */
package app.core

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle

fun AnnotatedString.Builder.applySpanStyleToSubstring(style: SpanStyle, format: String, arg: String) {
    val pos = format.indexOf(arg)
    addStyle(style, pos, pos + arg.length)
}
