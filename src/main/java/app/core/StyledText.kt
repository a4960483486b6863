package app.core

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.fenvetro.aurora.mobile.android.presentation.utils.containers.StringContainer

/**
 * A text made of parts, each with its own colour resource (-1 for the view's own colour); a view
 * shows it with applyStyledText.
 */
class StyledText(val pages: List<Pair<TextPart, Int>>) {

    sealed class TextPart {
        class ResourceText(@StringRes val resId: Int) : TextPart()
        class PlainText(val text: CharSequence) : TextPart()
        class ContainerText(val container: StringContainer) : TextPart()
    }

    /**
     * Collects the parts in the order they are appended.
     */
    class Builder {
        private val pages = mutableListOf<Pair<TextPart, Int>>()

        fun appendResource(@StringRes resId: Int, colorRes: Int): Builder = apply {
            pages += TextPart.ResourceText(resId) to colorRes
        }

        fun appendText(text: CharSequence, colorRes: Int): Builder = apply {
            pages += TextPart.PlainText(text) to colorRes
        }

        fun appendLabel(@StringRes resId: Int): Builder = apply {
            pages += TextPart.ResourceText(resId) to -1
        }

        fun build(): StyledText = StyledText(pages.toList())
    }
}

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
