/*
 * Holds three content blocks (text, pips, text) and, after each layout, shrinks the gap between
 * them and then their value text sizes until their summed width fits the view. State enters
 * through bindState into private fields whose setters skip equal values and otherwise push all six
 * values and titles back into the blocks and request layout and redraw. Spacing and size setters
 * also change the blocks directly, and each change's requestLayout brings another layout pass in
 * which fitToWidth checks the fit again. Initial spacing comes from styled attributes, initial
 * sizes from the blocks.
 */
package com.fenvetro.dxmarket.client.presentation.common.multiBlock

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import by.kirich1409.viewbindingdelegate.viewBinding
import com.fenvetro.aurora.mobile.android.R
import com.fenvetro.dxmarket.library.databinding.ContentThreeBlocksViewBinding
import com.fenvetro.mobile.dx.library.pipstextview.PipsText
import core.ContentBlock
import core.DimensionUtils
import core.TextValue
import core.TextValueFormatter
import kotlin.math.max

class DynamicContentBlocksView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defaultStyle: Int = 0
) : ConstraintLayout(context, attributeSet, defaultStyle) {

    init {
        View.inflate(context, R.layout.content_three_blocks_view, this)
    }

    private val binding by viewBinding(ContentThreeBlocksViewBinding::bind)

    /**
     * The inflated layout's child views must implement these ContentBlock types; they are read
     * once, after the first init inflates them.
     */
    private val firstBlock: ContentBlock<TextValue, CharSequence> = binding.first

    private val secondBlock: ContentBlock<PipsText, CharSequence> = binding.second

    private val thirdBlock: ContentBlock<TextValue, CharSequence> = binding.third

    // Shrinks spacing first, then text sizes, until the content fits into the available width
    fun fitToWidth(resolveWidth: Int) {
        var isFitted = false

        // The loop stops at minContentWidth too, and once the spaces are at their least and the
        // values at 1 px (a pips value is no narrower at 0 px or less), so it cannot run forever
        // when titles alone are wider than the space.
        while (currentContentWidth > (resolveWidth - paddingStart - paddingEnd)
            && currentContentWidth > minContentWidth
            && (spaceBetween > minSpaceBetween || minOf(firstValueSize, secondValueSize, thirdValueSize) >= 2)
        ) {
            // E.g. width 1000, content 1100, spaces 126, minimum 24: shrink(100) sets each space
            // to max(126 - 50 - 1, 24) = 75, removing 102 px in total.
            shrink(currentContentWidth - (resolveWidth - paddingStart - paddingEnd))
            isFitted = true
        }

        // Only runs when at least one shrink step happened.
        if (isFitted) applyBlockValues()
    }

    /**
     * The least width is the titles plus the outer margins and the two inner spaces, which can
     * drop no lower than minSpaceBetween.
     */
    val minContentWidth: Int
        get() = firstBlock.startMargin + firstBlock.minBlockWidth +
                minSpaceBetween + secondBlock.minBlockWidth +
                minSpaceBetween + thirdBlock.minBlockWidth + thirdBlock.endMargin

    /**
     * Becomes the start margin of the second and third blocks only; the first block's start and
     * the third's end margins stay as set.
     */
    private var spaceBetween: Int = 0
        set(value) {
            if (field != value) {
                field = value
                setSpaces(value)
                refresh()
            }
        }

    /**
     * Has no setter, so changing it triggers no refresh; it is set once from attributes.
     */
    private var minSpaceBetween: Int = 0

    /**
     * The block gets the new px size before the field stores it. The field starts at 0f, so the
     * first assignment from setupAttributes still reaches the block.
     */
    private var firstValueSize: Float = 0f
        set(value) {
            if (field == value) return
            firstBlock.setValueTextSize(value)
            field = value
            refresh()
        }

    private var secondValueSize: Float = 0f
        set(value) {
            if (field == value) return
            secondBlock.setValueTextSize(value)
            field = value
            refresh()
        }

    private var thirdValueSize: Float = 0f
        set(value) {
            if (field == value) return
            thirdBlock.setValueTextSize(value)
            field = value
            refresh()
        }

    /**
     * A change to any one value or title reapplies all six to the blocks.
     */
    private var firstValue: TextValue = TextValue.TextValueBuilder().build()
        set(value) {
            if (field != value) {
                field = value
                refresh()
            }
        }

    private var firstTitle: CharSequence = ""
        set(value) {
            if (field != value) {
                field = value
                refresh()
            }
        }

    private var secondValue: PipsText = PipsText("", 0, 0, 0, PipsText.Kind.Default)
        set(value) {
            if (field != value) {
                field = value
                refresh()
                refreshDrawableState()
            }
        }

    private var secondTitle: CharSequence = ""
        set(value) {
            if (field != value) {
                field = value
                refresh()
            }
        }

    private var thirdValue: TextValue = TextValue.TextValueBuilder().build()
        set(value) {
            if (field != value) {
                field = value
                refresh()
            }
        }

    private var thirdTitle: CharSequence = ""
        set(value) {
            if (field != value) {
                field = value
                refresh()
            }
        }

    /**
     * Counts the same margins as minContentWidth, but with current block widths and the current
     * inner spaces.
     */
    val currentContentWidth: Int
        get() = firstBlock.currentBlockWidth +
                secondBlock.currentBlockWidth +
                thirdBlock.currentBlockWidth +
                firstBlock.startMargin +
                secondBlock.startMargin +
                thirdBlock.startMargin +
                thirdBlock.endMargin

    /**
     * Each inner space takes half the overshoot plus 1 px, so the two together cover an odd
     * difference. Once both reach minSpaceBetween, every call drops all three value sizes by 1 px
     * whatever the difference.
     */
    fun shrink(difference: Int) {
        if (spaceBetween > minSpaceBetween) {
            spaceBetween = max(spaceBetween - difference / 2 - 1, minSpaceBetween)
        } else {
            firstValueSize -= 1
            secondValueSize -= 1
            thirdValueSize -= 1
        }
    }

    private fun dpToPx(dp: Float): Int {
        return DimensionUtils.dpToPx(dp, context.resources)
    }

    private fun refresh() {
        applyBlockValues()
        requestLayout()
        invalidate()
    }

    private fun setSpaces(spaceBetween: Int) {
        secondBlock.startMargin = spaceBetween
        thirdBlock.startMargin = spaceBetween
    }

    /**
     * Declared after all the fields, so their initial values exist before setupAttributes assigns
     * through setters whose refresh reads them.
     */
    init {
        setupAttributes(attributeSet)
        setWillNotDraw(false)
    }

    private fun setupAttributes(attrs: AttributeSet?) {
        val array = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.DynamicContentBlocksStyleable,
            0, 0
        )

        // Falls back to 42 dp and 8 dp when the attributes are absent; this assignment already
        // sets the inner margins through the setter.
        spaceBetween = array.getDimensionPixelSize(
            R.styleable.DynamicContentBlocksStyleable_spaceBetween,
            dpToPx(42f)
        )
        minSpaceBetween = array.getDimensionPixelSize(
            R.styleable.DynamicContentBlocksStyleable_minSpaceBetween,
            dpToPx(8f)
        )

        // Sizes start from each block's current value text size in px, so later 1 px steps start
        // from the laid-out size.
        firstValueSize = firstBlock.valueTextSize
        secondValueSize = secondBlock.valueTextSize
        thirdValueSize = thirdBlock.valueTextSize

        // Recycled after the last read; the array must not be used after this.
        array.recycle()
    }

    val blockFirst: ContentBlock<TextValue, CharSequence>
        get() = firstBlock

    val blockSecond: ContentBlock<PipsText, CharSequence>
        get() = secondBlock

    val blockThird: ContentBlock<TextValue, CharSequence>
        get() = thirdBlock

    /**
     * Pushes every stored value and title into its block, whatever changed.
     */
    fun applyBlockValues() {
        firstBlock.setValue(firstValue)
        firstBlock.setTitle(firstTitle)

        secondBlock.setValue(secondValue)
        secondBlock.setTitle(secondTitle)

        thirdBlock.setValue(thirdValue)
        thirdBlock.setTitle(thirdTitle)
    }

    /**
     * Each field is compared separately, so one bind can refresh up to six times; only the first
     * title is formatted with the context.
     */
    fun bindState(state: State) {
        firstValue = state.firstValue
        firstTitle = TextValueFormatter.format(state.firstTitle, context)
        secondValue = state.secondValue
        secondTitle = state.secondTitle
        thirdValue = state.thirdValue
        thirdTitle = state.thirdTitle
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Fits against the full laid-out width; fitToWidth subtracts the padding itself.
        fitToWidth(width)
    }

    /**
     * firstTitle is a TextValue formatted in bindState; the other titles are shown as given.
     */
    data class State(
        val firstValue: TextValue,
        val firstTitle: TextValue,
        val secondValue: PipsText,
        val secondTitle: CharSequence,
        val thirdValue: TextValue,
        val thirdTitle: CharSequence
    )
}
