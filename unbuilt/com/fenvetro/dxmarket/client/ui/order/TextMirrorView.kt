package com.fenvetro.dxmarket.client.ui.order

import android.content.Context
import androidx.appcompat.widget.AppCompatTextView

internal class TextMirrorView(
    context: Context,
    private val view: AuroraLockableTextInputView
) : AppCompatTextView(context) {

    /**
     * Text set on this mirror is parsed and pushed to the input view; null text is treated as
     * empty.
     */
    override fun setText(text: CharSequence?, type: BufferType?) {
        super.setText(text, type)
        // The base constructor calls setText before the input view property is assigned.
        @Suppress("SENSELESS_COMPARISON")
        if (view == null) return
        val mirroredText = text?.toString().orEmpty()
        view.applyParsedText(view.parseText(mirroredText))
    }
}
