/*
 * Joins a styled text's parts into one spannable, resolving each part from a resource, plain text
 * or nested content, and coloring the parts that carry a color resource.
 */
package app.core

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat

fun StyledText.buildSpannedText(context: Context): Spannable {
    val builder = SpannableStringBuilder()
    // Start offset of the current part, e.g. parts of length 3 and 5 cover 0–3 and 3–8.
    var position = 0

    parts.forEach { (part, colorRes) ->
        val text = context.resolveText(part)
        builder.append(text)

        // A color of -1 leaves the part uncolored.
        if (colorRes != -1) {
            val span = ForegroundColorSpan(ContextCompat.getColor(context, colorRes))
            // Inclusive-exclusive: the span grows over text inserted at its start but not at its
            // end.
            builder.setSpan(span, position, position + text.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        position += text.length
    }

    return builder
}

fun Context.resolveText(part: StyledText.TextPart): CharSequence = when (part) {
    is StyledText.TextPart.ResourceText -> resources.getText(part.resId)
    is StyledText.TextPart.PlainText -> part.text
    is StyledText.TextPart.ContainerText -> part.content.resolve(this)
}
