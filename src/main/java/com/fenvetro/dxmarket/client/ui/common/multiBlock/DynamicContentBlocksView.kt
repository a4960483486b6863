/*
 * Shows three value-and-title blocks in a row, the middle one holding a pips value, and shrinks
 * them toward the width the view is given. Callers pass a State to bindState. The setter of each
 * changed field rebinds all blocks and requests a new layout and redraw. After each layout,
 * onLayout calls fitToWidth. It first narrows the gap before the second and third blocks to its
 * minimum, then lowers all three value text sizes by 1 per pass.
 */
package com.fenvetro.dxmarket.client.ui.common.multiBlock

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import by.kirich1409.viewbindingdelegate.viewBinding
import com.fenvetro.mobile.dx.library.pipstextview.PipsText
import app.core.ContentThreeBlocksViewBinding
import app.core.DisplayUtils
import app.core.Layouts
import app.core.StyleableRes
import app.core.StyledText
import app.core.toText
import kotlin.math.max

class DynamicContentBlocksView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defaultStyle : Int = 0
): ConstraintLayout(context, attributeSet, defaultStyle) {

    /**
     * Inflation must run before the binding and block fields below, because they read the inflated
     * children while the object is being constructed.
     */
    init {
        View.inflate(context, Layouts.content_three_blocks_view, this)
    }

    private val binding by viewBinding { ContentThreeBlocksViewBinding.bind(it) }

    val blockFirst: ContentBlockTextView = binding.first
    val blockSecond: ContentBlockPipsTextView = binding.second
    val blockThird: ContentBlockTextView = binding.third

    /**
     * This gap is applied as the start margin of both the second and third blocks, so the current
     * content width counts it twice.
     */
    private var spaceBetween: Int = 0
        set(value) {
            if (field != value) {
                field = value
                setSpaces(value)
                refreshContent()
            }
        }
    private var minSpaceBetween: Int = 0
    /**
     * The size fields mirror the blocks' value text sizes, so fitToWidth can compare and lower
     * them directly.
     */
    private var firstValueSize = 0f
        set(value) {
            if (field == value) return
            field = value
            blockFirst.valueTextSize = field
            refreshContent()
        }

    private var secondValueSize = 0f
        set(value) {
            if (field == value) return
            field = value
            blockSecond.valueTextSize = field
            refreshContent()
        }

    private var thirdValueSize = 0f
        set(value) {
            if (field == value) return
            field = value
            blockThird.valueTextSize = field
            refreshContent()
        }

    /**
     * Each value and title setter returns early on an equal value, so binding an unchanged State
     * causes no rebind or relayout.
     */
    private var firstValue: StyledText = StyledText.Builder().build()
        set(value) {
            if (field == value) return
            field = value
            refreshContent()
        }

    private var firstTitle: CharSequence = ""
        set(value) {
            if (field == value) return
            field = value
            refreshContent()
        }

    private var secondValue: PipsText = PipsText("", 0, 0, 0, PipsText.Direction.End)
        set(value) {
            if (field == value) return
            field = value
            refreshContent()
            refreshDrawableState()
        }

    private var secondTitle: CharSequence = ""
        set(value) {
            if (field == value) return
            field = value
            refreshContent()
        }

    private var thirdValue: StyledText = StyledText.Builder().build()
        set(value) {
            if (field == value) return
            field = value
            refreshContent()
        }

    private var thirdTitle: CharSequence = ""
        set(value) {
            if (field == value) return
            field = value
            refreshContent()
        }

    /**
     * This runs after every property above has been initialised. That matters because the
     * spaceBetween and size setters call refreshContent, and bindBlocks reads the values and
     * titles.
     */
    init {
        setupAttributes(attributeSet)

        setWillNotDraw(false)
    }

    private fun dpToPx(dp: Float): Int {
        return DisplayUtils.dpToPx(dp, context.resources)
    }

    private fun setSpaces(spaceBetween: Int) {
        blockSecond.startMargin = spaceBetween
        blockThird.startMargin = spaceBetween
    }

    private fun setupAttributes(attrs: AttributeSet?) {
        val a = context.theme.obtainStyledAttributes(attrs, StyleableRes.styleables, 0, 0)
        // The defaults are 42 dp and 8 dp, converted to pixels for the current display.
        spaceBetween = a.getDimensionPixelSize(StyleableRes.spaceBetween, dpToPx(42f))
        minSpaceBetween = a.getDimensionPixelSize(StyleableRes.minSpaceBetween, dpToPx(8f))

        // The size fields start at 0, so these assignments normally pass the equality check and
        // write each size back to its block.
        firstValueSize = blockFirst.valueTextSize
        secondValueSize = blockSecond.valueTextSize
        thirdValueSize = blockThird.valueTextSize

        a.recycle()
    }

    private fun refreshContent() {
        bindBlocks()
        requestLayout()
        invalidate()
    }

    fun getMinContentWidth(): Int {
        // The titles, the outer margins and the two spaces between blocks at their least.
        return blockFirst.startMargin +
                blockFirst.minBlockWidth +
                minSpaceBetween +
                blockSecond.minBlockWidth +
                minSpaceBetween +
                blockThird.minBlockWidth +
                blockThird.endMargin
    }

    fun getCurrentContentWidth(): Int {
        // Because the second and third start margins are both spaceBetween, lowering the gap by n
        // lowers this total by 2n.
        return blockFirst.currentBlockWidth +
                blockSecond.currentBlockWidth +
                blockThird.currentBlockWidth +
                blockFirst.startMargin +
                blockSecond.startMargin +
                blockThird.startMargin +
                blockThird.endMargin
    }

    // Narrows the spacing down to its minimum first, then shrinks the value text sizes.
    fun shrinkBlocks(difference: Int) {
        if (spaceBetween > minSpaceBetween) {
            // Halving spreads the overshoot over the two gaps, and the extra 1 makes sure a
            // difference of 1 still shrinks them. For example, with a gap of 42, a minimum of 8
            // and a difference of 20, the gap becomes 31. A difference of 100 gives -9, which is
            // raised to 8.
            val preferableNewSpace = spaceBetween - difference / 2 - 1
            spaceBetween = max(preferableNewSpace, minSpaceBetween)
        } else {
            // This branch is reached only once the gap is at its minimum; all three sizes drop
            // together, whatever their current values.
            firstValueSize--
            secondValueSize--
            thirdValueSize--
        }
    }

    // Shrinks the blocks until the content fits the available width or reaches its minimum width.
    fun fitToWidth(resolveWidth: Int) {
        var fitToWidthRequired = false
        // The second condition ends the loop once the minimum content width is reached, so content
        // that can never fit stops shrinking there and overflows; the third once the spaces are at
        // their least and the values at 1 px (a pips value is no narrower at 0 px or less).
        while (getCurrentContentWidth() > resolveWidth - paddingStart - paddingEnd &&
            getCurrentContentWidth() > getMinContentWidth() &&
            (spaceBetween > minSpaceBetween || minOf(firstValueSize, secondValueSize, thirdValueSize) >= 2)
        ) {
            // The flag records that shrinking happened, so the blocks are rebound once more after
            // the loop.
            fitToWidthRequired = true
            // Each pass either strictly lowers spaceBetween or lowers every size by 1, so the loop
            // always ends.
            shrinkBlocks(getCurrentContentWidth() - (resolveWidth - paddingStart - paddingEnd))
        }
        if (fitToWidthRequired) bindBlocks()
    }

    fun redraw() {
        requestLayout()
        invalidate()
        refreshDrawableState()
    }

    fun bindBlocks() {
        blockFirst.setValue(firstValue)
        blockFirst.setTitle(firstTitle)
        blockSecond.setValue(secondValue)
        blockSecond.setTitle(secondTitle)
        blockThird.setValue(thirdValue)
        blockThird.setTitle(thirdTitle)
    }

    fun bindState(state: State) {
        // Each assignment goes through its setter, so every changed field triggers its own rebind
        // and layout request.
        firstValue = state.firstValue
        // State holds this title as StyledText, so it is converted with the view's context.
        firstTitle = state.firstTitle.toText(context)
        secondValue = state.secondValue
        secondTitle = state.secondTitle
        thirdValue = state.thirdValue
        thirdTitle = state.thirdTitle
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Fitting runs after the children are placed; fitToWidth subtracts the padding from the
        // full width itself.
        fitToWidth(width)
    }

    data class State(
        val firstValue: StyledText,
        val firstTitle: StyledText,
        val secondValue: PipsText,
        val secondTitle: CharSequence,
        val thirdValue: StyledText,
        val thirdTitle: CharSequence
    )
}
