package app.core

import androidx.annotation.StringRes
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
