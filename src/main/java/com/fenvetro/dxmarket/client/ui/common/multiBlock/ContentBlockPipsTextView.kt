/*
 * Pairs a title TextView with a PipsTextView value from one inflated layout and implements
 * ContentBlockView over them. The width properties measure the children unconstrained on every
 * read, so a caller can compare block widths before any layout pass. Margin setters write into the
 * root's MarginLayoutParams. The value text size setter spreads one size over three pip sizes.
 */
package com.fenvetro.dxmarket.client.ui.common.multiBlock

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.core.ContentBlockPipsTextVeiwBinding
import app.core.ContentBlockView
import app.core.LayoutIds
import by.kirich1409.viewbindingdelegate.viewBinding
import com.fenvetro.mobile.dx.library.pipstextview.PipsText
import com.fenvetro.mobile.dx.library.pipstextview.PipsTextView
import kotlin.math.max

class ContentBlockPipsTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ContentBlockView<CharSequence, PipsText> {

    init {
        inflate(context, LayoutIds.content_block_pips_text_veiw, this)
    }

    private val binding: ContentBlockPipsTextVeiwBinding by viewBinding(ContentBlockPipsTextVeiwBinding::bind)

    /**
     * Reading the binding here resolves it during construction, which relies on the init block
     * above having already inflated the layout.
     */
    override val valueView: PipsTextView = binding.value
    override val titleView: TextView = binding.title

    override var valueTextSize: Float
        get() {
            return valueView.textSize
        }
        set(value) {
            // The pip digits are drawn 4sp larger than the rest of the value
            val addPipTextSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                4f,
                resources.displayMetrics
            )
            // The value is treated as pixels and truncated, because the 4sp bump is converted to
            // pixels before the sum. For example, with value 30.7f and a scale of 2.625, the bump
            // is 10.5px, so the pre-pip and floating sizes are 30 and the pip size is 30 + 10 =
            // 40.
            valueView.prePipTextSize = value.toInt()
            valueView.pipTextSize = value.toInt() + addPipTextSize.toInt()
            valueView.floatingPipTextSize = value.toInt()
        }

    override val minBlockWidth: Int
        get() {
            // The minimum block width is just the title's unconstrained desired width, whatever
            // the value shows.
            titleView.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED)
            return titleView.measuredWidth
        }

    override val currentBlockWidth: Int
        get() {
            // Takes the wider of the two unconstrained widths, so a 120px value and an 80px title
            // give 120. These calls overwrite the children's measured sizes until the next layout
            // pass.
            valueView.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED)
            val width = valueView.measuredWidth
            titleView.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED)
            return max(width, titleView.measuredWidth)
        }

    override var endMargin: Int
        get() {
            // Requires the root to already carry MarginLayoutParams; a null or different params
            // type makes the cast throw.
            return (binding.root.layoutParams as MarginLayoutParams).marginEnd
        }
        set(value) {
            val blockLayoutParams = binding.root.layoutParams as MarginLayoutParams
            blockLayoutParams.marginEnd = value
            // Reassigning the params lets the view register the changed margin before the relayout
            // request.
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

    override fun setTitle(title: CharSequence) {
        binding.title.text = title
    }

    override fun setValue(value: PipsText) {
        binding.value.pipsText = value
    }
}
