/*
 * Shows a selector row made of a caption, a value text and an icon, all inflated from one layout
 * and set once from styled attributes in the constructor. The three child views are public, so
 * callers change the text or icon on them directly after construction.
 */
package com.fenvetro.mobile.dx.library.frameedittext

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import app.core.DefaultStyles
import app.core.FrameEditTextAttrs
import app.core.Layouts
import app.core.ViewIds

class SelectorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = DefaultStyles.selectorViewStyle
) : FrameLayout(context, attrs, defStyle) {

    private val root: View
    val info: TextView
    val value: TextView

    val icon: ImageView

    init {
        root = LayoutInflater.from(context).inflate(Layouts.selectorView, this)

        info = root.findViewById(ViewIds.info)
        value = root.findViewById(ViewIds.value)

        icon = root.findViewById(ViewIds.icon)

        // Attributes are read after the views are found, because readAttributes writes to them.
        readAttributes(attrs, defStyle)
    }

    private fun readAttributes(attrs: AttributeSet?, defStyle: Int) {
        val ta = context.theme.obtainStyledAttributes(attrs, FrameEditTextAttrs.selectorView, defStyle, 0)

        // A missing attribute gives a null drawable or text, which clears that background, text or
        // icon; text colors fall back to white.
        value.background = ta.getDrawable(FrameEditTextAttrs.selectorValueBackground)
        value.setTextColor(ta.getColor(FrameEditTextAttrs.selectorValueTextColor, Color.WHITE))
        value.text = ta.getText(FrameEditTextAttrs.selectorValueText)

        info.text = ta.getText(FrameEditTextAttrs.selectorInfoText)
        info.setTextColor(ta.getColor(FrameEditTextAttrs.selectorInfoTextColor, Color.WHITE))

        icon.setImageDrawable(ta.getDrawable(FrameEditTextAttrs.selectorIcon))

        ta.recycle()
    }

}
