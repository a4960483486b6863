/*
 * Extension functions that fill a TextView. One joins styled parts into a single text and colors
 * each part's own range. The other sets the badge background, uppercase label and text color from
 * the platform type.
 */
package app.core

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.core.StyledText.TextPart
import com.fenvetro.aurora.mobile.android.repos.account.model.PlatformType

internal fun TextView.applyStyledText(state: StyledText) {
    val builder = SpannableStringBuilder()
    // Holds the offset where the next part starts, so each span covers only its part; parts of
    // length 3 and 4 give spans 0–3 and 3–7.
    var index = 0
    state.pages.forEach { part ->
        val text = resolveTextPart(part.first)
        builder.append(text)
        // -1 marks a part without its own color
        if (part.second != -1) {
            builder.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, part.second)),
                index, text.length + index, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        // Advances even for uncolored parts, so later spans stay aligned.
        index += text.length
    }
    text = builder
}

/**
 * Turns a part into a CharSequence from a resource, a plain string or a container bound to the
 * view's context.
 */
private fun TextView.resolveTextPart(part: TextPart) = when (part) {
    is TextPart.ResourceText -> resources.getText(part.resId)
    is TextPart.PlainText -> part.text
    is TextPart.ContainerText -> part.container.text(context)
}

internal fun TextView.applyPlatformBadge(platformType: PlatformType) {
    when (platformType) {
        PlatformType.LIVE -> {
            setBackgroundResource(IconRes.badge_live)
            text = context.getString(StringResources.mobileapp_price_source_live).uppercase()
            setTextColor(ContextCompat.getColor(context, ColorRes.screen_background_white))
        }
        else -> {
            setBackgroundResource(IconRes.badge_demo)
            text = context.getString(StringResources.mobileapp_price_source_demo).uppercase()
            setTextColor(ContextCompat.getColor(context, ColorRes.coral))
        }
    }
}
