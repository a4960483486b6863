/*
 * Pairs a title TextView and a value TextView from one inflated layout and implements
 * ContentBlockView with CharSequence titles and StyledText values. Widths are measured
 * unconstrained on demand, and margins are written into the root's MarginLayoutParams. The text
 * size here is a single pixel value for the whole value view, unlike the pip-sized block.
 */
package com.fenvetro.dxmarket.client.ui.common.multiBlock

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.core.ContentBlockTextVeiwBinding
import app.core.ContentBlockView
import app.core.LayoutIds
import app.core.StyledText
import app.core.applyStyledText
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlin.math.max

class ContentBlockTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ContentBlockView<CharSequence, StyledText> {

    init {
        inflate(context, LayoutIds.content_block_text_veiw, this)
    }

    private val binding: ContentBlockTextVeiwBinding by viewBinding(ContentBlockTextVeiwBinding::bind)

    /**
     * Resolves the binding during construction, so it must stay after the init block that inflates
     * the layout.
     */
    override val valueView: TextView = binding.value
    override val titleView: TextView = binding.title

    override var valueTextSize: Float
        get() {
            return valueView.textSize
        }
        set(value) {
            // Using pixel units means the getter, which returns pixels, reads back what was set,
            // so setting 42f reads back 42f.
            valueView.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                value
            )
        }

    override var endMargin: Int
        get() {
            return (binding.root.layoutParams as MarginLayoutParams).marginEnd
        }
        set(value) {
            // The cast fails if the root has no layout params yet or they are not
            // MarginLayoutParams.
            val blockLayoutParams = binding.root.layoutParams as MarginLayoutParams
            blockLayoutParams.marginEnd = value
            binding.root.layoutParams = blockLayoutParams
            binding.root.requestLayout()
        }

    override var startMargin: Int
        get() {
            return (binding.root.layoutParams as MarginLayoutParams).marginStart
        }
        set(value) {
            val blockLayoutParams = binding.root.layoutParams as MarginLayoutParams
            blockLayoutParams.marginStart = value
            binding.root.layoutParams = blockLayoutParams
            binding.root.requestLayout()
        }

    override val minBlockWidth: Int
        get() {
            // Only the title's natural width counts as the minimum, so a long value never raises
            // it.
            titleView.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED)
            return titleView.measuredWidth
        }

    override val currentBlockWidth: Int
        get() {
            // Returns the larger unconstrained width of value and title, so a 60px value under a
            // 95px title gives 95.
            valueView.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED)
            val width = valueView.measuredWidth
            titleView.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED)
            return max(width, titleView.measuredWidth)
        }

    override fun setTitle(title: CharSequence) {
        binding.title.text = title
    }

    override fun setValue(value: StyledText) {
        binding.value.applyStyledText(value)
    }
}
