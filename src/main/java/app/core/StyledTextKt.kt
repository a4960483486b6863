package app.core

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat

/** The text of these parts in order, each part in its own colour (-1: none), as applyStyledText sets it. */
fun StyledText.toText(context: Context): CharSequence {
    val builder = SpannableStringBuilder()
    pages.forEach { (part, color) ->
        val start = builder.length
        builder.append(
            when (part) {
                is StyledText.TextPart.ResourceText -> context.getText(part.resId)
                is StyledText.TextPart.PlainText -> part.text
                is StyledText.TextPart.ContainerText -> part.container.text(context)
            }
        )
        if (color != -1) {
            builder.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, color)), start, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
    }
    return builder
}
