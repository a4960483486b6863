package com.fenvetro.mobile.dx.library.pipstextview

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.text.Layout
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.StaticLayout
import android.text.style.TextAppearanceSpan
import android.util.AttributeSet
import androidx.annotation.VisibleForTesting
import androidx.appcompat.widget.AppCompatTextView
import app.core.PipsTextViewAttrs
import app.core.PipsTextViewStates

/**
 * TextView with support for variable text size in part of the text
 * To control how the text size affects the view size change the [autoFit] flag
 * To control which part of the text is affected by resizing use [pipsText] property
 */
open class PipsTextView(
    context: Context,
    attrs: AttributeSet?
) : AppCompatTextView(context, attrs) {
    /**
     * Flag telling whether the font sizes of the pips parts are shrunk during layout
     * so that the text fits into the view's width (default: true)
     */
    var autoFit: Boolean = true

    /**
     * Font size of the pip part of text
     */
    var pipTextSize: Int = 18
        set(value) {
            // Setting an equal size does nothing; any other value rebuilds the text and requests
            // layout.
            if (field != value) {
                field = value
                updateText()
            }
        }

    var prePipTextSize: Int = 14
        set(value) {
            if (field != value) {
                field = value
                updateText()
            }
        }

    var floatingPipTextSize: Int = 14
        set(value) {
            if (field != value) {
                field = value
                updateText()
            }
        }

    /**
     * Information about split text by [PipsText.prePipSize], [PipsText.pipSize] and [PipsText.floatingPipSize]
     */
    var pipsText: PipsText = PipsText("", 0, 0, 0, PipsText.Direction.End)
        set(value) {
            if (field != value) {
                field = value
                updateText()
                // The direction decides which drawable state is exposed, so the drawable state has
                // to be recomputed when pipsText changes.
                refreshDrawableState()
            }
        }

    /**
     * Common prefix for whole text (f.e. $)
     */
    var prefix: CharSequence = ""
        set(value) {
            if (field != value) {
                field = value
                updateText()
            }
        }

    /**
     * Common suffix for whole text (f.e. $)
     */
    var suffix: CharSequence = ""
        set(value) {
            if (field != value) {
                field = value
                updateText()
            }
        }

    /**
     * Text color of pip/pre pip/floating pip text
     */
    var _pipTextColor: ColorStateList? = null
    /**
     * A setter rebuilds the text only when the new value differs from the current one.
     */
    var pipTextColor
        get() = _pipTextColor
        set(value) {
            if (_pipTextColor != value) {
                _pipTextColor = value
                updateText()
            }
        }

    var _prePipTextColor: ColorStateList? = null
    var prePipTextColor
        get() = _prePipTextColor
        set(value) {
            if (_prePipTextColor != value) {
                _prePipTextColor = value
                updateText()
            }
        }

    var _floatingPipTextColor: ColorStateList? = null
    var floatingPipTextColor
        get() = _floatingPipTextColor
        set(value) {
            if (_floatingPipTextColor != value) {
                _floatingPipTextColor = value
                updateText()
            }
        }

    init {
        setupAttributes(attrs)
    }

    private fun setupAttributes(attrs: AttributeSet?) {
        val typedArr: TypedArray = context.theme.obtainStyledAttributes(
            attrs,
            PipsTextViewAttrs.PipsTextView,
            0,
            0
        )

        this.autoFit = typedArr.getBoolean(
            PipsTextViewAttrs.AutoFit,
            true
        )
        this.prefix = typedArr.getText(
            PipsTextViewAttrs.Prefix
        ) ?: ""
        // When an attribute is missing, the view's own text size in pixels is used instead.
        this.pipTextSize = typedArr.getDimensionPixelSize(
            PipsTextViewAttrs.PipTextSize,
            textSize.toInt()
        )
        this.prePipTextSize = typedArr.getDimensionPixelSize(
            PipsTextViewAttrs.PrePipTextSize,
            textSize.toInt()
        )
        this.floatingPipTextSize = typedArr.getDimensionPixelSize(
            PipsTextViewAttrs.FloatingPipTextSize,
            textSize.toInt()
        )
        // The colours are written to the backing fields, so no text rebuild happens during
        // construction. A null colour leaves the span with the inherited colour.
        this._pipTextColor = typedArr.getColorStateList(
            PipsTextViewAttrs.PipTextColor
        )
        this._prePipTextColor = typedArr.getColorStateList(
            PipsTextViewAttrs.PrePipTextColor
        )
        this._floatingPipTextColor = typedArr.getColorStateList(
            PipsTextViewAttrs.FloatingPipTextColor
        )

        // The typed array is recycled only after every attribute has been read.
        typedArr.recycle()
    }

    /**
     * Returns the width in pixels of the prefix and pips part of the current text
     */
    fun measureTextWidth(): Float {
        // The measured range stops before the suffix: prefix, then pre pip, pip and floating pip.
        // For example, "$" with sizes 2, 2, 1 gives 6 characters.
        val textLength = prefix.length +
                pipsText.prePipSize + pipsText.pipSize + pipsText.floatingPipSize
        val text = buildText()

        // The width is Integer.MAX_VALUE so the text never wraps and line 0 holds the whole
        // measured range.
        val staticLayout = StaticLayout.Builder.obtain(
            text,
            0,
            textLength,
            paint,
            Integer.MAX_VALUE
        )
            .setAlignment(Layout.Alignment.ALIGN_NORMAL)
            .setLineSpacing(0F, 1F)
            .setIncludePad(false)
            .build()
        return staticLayout.getLineWidth(0)
    }

    /**
     * Builds text for display
     */
    @VisibleForTesting
    open fun buildText(): CharSequence {
        return SpannableStringBuilder()
            .append(prefix)
            .append(pipsText.value)
            .append(suffix)
            .apply {
                // The spans follow one another in the order pre pip, pip, floating pip, starting
                // right after the prefix. The value must be at least as long as the three sizes
                // added together, or setSpan goes out of bounds.
                val beginIndex = prefix.length
                setSpan(
                    TextAppearanceSpan(null, 0, prePipTextSize, prePipTextColor, null),
                    beginIndex,
                    beginIndex + pipsText.prePipSize,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                val pipBeginIndex = beginIndex + pipsText.prePipSize
                setSpan(
                    TextAppearanceSpan(null, 0, pipTextSize, pipTextColor, null),
                    pipBeginIndex,
                    pipBeginIndex + pipsText.pipSize,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                val floatingPipBeginIndex = pipBeginIndex + pipsText.pipSize
                setSpan(
                    TextAppearanceSpan(null, 0, floatingPipTextSize, floatingPipTextColor, null),
                    floatingPipBeginIndex,
                    floatingPipBeginIndex + pipsText.floatingPipSize,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
    }

    /**
     * Shrinks part of the text
     */
    @VisibleForTesting
    open fun shrinkPips() {
        // Each decrement goes through its setter, which calls updateText, so one shrink rebuilds
        // the text three times.
        pipTextSize--
        prePipTextSize--
        floatingPipTextSize--
    }

    /**
     * Shrinks part of the text until the text width fits into [maxTextWidth] minus the paddings
     */
    @VisibleForTesting
    fun fitToWidth(maxTextWidth: Int) {
        var fited = false
        // Each pass measures the rebuilt text and, when it is still wider than the content width,
        // lowers every pips size by one pixel, down to 1 px (a size of 0 or less is no size to a
        // text appearance span, so the width would stop shrinking and the loop never end).
        while (minOf(pipTextSize, prePipTextSize, floatingPipTextSize) > 1 && measureTextWidth() > (maxTextWidth - paddingLeft - paddingRight)) {
            fited = true
            shrinkPips()
        }

        // The setters called by shrinkPips already rebuilt the text and requested layout. Setting
        // it again here only ensures the final sizes are shown once the loop stops.
        if (fited) {
            text = buildText()
            invalidate()
        }
    }

    /**
     * Performs that actions that is needed to actually update text
     */
    fun updateText() {
        text = buildText()
        requestLayout()
        invalidate()
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // One extra slot is reserved for the single direction state merged below.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        // pipsText is non-null, so this block always runs and the direction state is always set.
        pipsText?.let {
            val direction = when (it.direction) {
                PipsText.Direction.Start -> STATE_START
                PipsText.Direction.Middle -> STATE_MIDDLE
                PipsText.Direction.End -> STATE_END
            }
            mergeDrawableStates(drawableState, direction)
        }
        return drawableState
    }

    /**
     * Layouting view
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // Fitting happens before super.onLayout so that the shrunk text is already in place when
        // the base class lays it out. The view width passed in still includes the paddings, and
        // fitToWidth subtracts them.
        if (autoFit) {
            fitToWidth(width)
        }
        super.onLayout(changed, left, top, right, bottom)

    }

    /**
     * These are single-element arrays so they can be passed straight to mergeDrawableStates.
     */
    companion object {
        @JvmField
        val STATE_MIDDLE = intArrayOf(PipsTextViewStates.Middle)
        @JvmField
        val STATE_START = intArrayOf(PipsTextViewStates.Start)
        @JvmField
        val STATE_END = intArrayOf(PipsTextViewStates.End)
    }
}
