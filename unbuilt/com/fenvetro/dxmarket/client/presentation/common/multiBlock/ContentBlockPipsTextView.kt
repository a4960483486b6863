/*
 * Shows one titled block whose value is drawn by a PipsTextView, and exposes it as a ContentBlock
 * so a parent can read its widths and text size and change its margins and value size while
 * fitting content. The layout is inflated before any binding access, margins go through the root's
 * layout params, and widths come from measuring the children at their natural size.
 */
package com.fenvetro.dxmarket.client.presentation.common.multiBlock

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import by.kirich1409.viewbindingdelegate.viewBinding
import com.fenvetro.aurora.mobile.android.R
import com.fenvetro.dxmarket.library.databinding.ContentBlockPipsTextVeiwBinding
import com.fenvetro.mobile.dx.library.pipstextview.PipsText
import com.fenvetro.mobile.dx.library.pipstextview.PipsTextView
import core.ContentBlock
import kotlin.math.max

class ContentBlockPipsTextView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defaultStyle: Int = 0
) : ConstraintLayout(context, attributeSet, defaultStyle), ContentBlock<PipsText, CharSequence> {

    init {
        // Must run before the property initializers below, which read binding.title and
        // binding.value at construction.
        View.inflate(context, R.layout.content_block_pips_text_veiw, this)
    }

    private val binding by viewBinding(ContentBlockPipsTextVeiwBinding::bind)

    override val valueTextSize: Float
        get() = binding.value.textSize

    override val titleView: TextView = binding.title

    override val valueView: PipsTextView = binding.value

    override var startMargin: Int
        get() {
            // The root must already carry layout params that are MarginLayoutParams; null or any
            // other type makes this cast throw.
            val marginLayoutParams = binding.root.layoutParams as MarginLayoutParams
            return marginLayoutParams.marginStart
        }
        set(value) {
            val marginLayoutParams = binding.root.layoutParams as MarginLayoutParams
            marginLayoutParams.marginStart = value
            binding.root.layoutParams = marginLayoutParams
            binding.root.requestLayout()
        }

    override var endMargin: Int
        get() {
            val marginLayoutParams = binding.root.layoutParams as MarginLayoutParams
            return marginLayoutParams.marginEnd
        }
        set(value) {
            val marginLayoutParams = binding.root.layoutParams as MarginLayoutParams
            marginLayoutParams.marginEnd = value
            binding.root.layoutParams = marginLayoutParams
            binding.root.requestLayout()
        }

    override val minBlockWidth: Int
        get() = binding.title.run {
            // measure(0, 0) passes UNSPECIFIED specs, so this is the title's natural width, the
            // floor a parent can shrink the block to, since only the value size is adjustable
            // here.
            measure(0, 0)
            measuredWidth
        }

    override fun setValueTextSize(value: Float) {
        // Takes the value size in px and makes the pip part 4 sp larger; e.g. at 2 px per sp,
        // 30.7f gives pre-pip and floating sizes of 30 and a pip size of 38, as toInt truncates.
        val postPipsTextSize =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 4f, resources.displayMetrics)
                .toInt()
        binding.value.apply {
            prePipTextSize = value.toInt()
            pipTextSize = value.toInt() + postPipsTextSize
            floatingPipTextSize = value.toInt()
        }
    }

    override val currentBlockWidth: Int
        get() = binding.run {

            val originalValueWidth = value.run {
                measure(0, 0)
                measuredWidth
            }

            val originalTitleWidth = title.run {
                measure(0, 0)
                measuredWidth
            }
            // The block needs the wider of its value and title, each measured unconstrained.
            max(originalValueWidth, originalTitleWidth)
        }

    override fun setTitle(title: CharSequence) {
        binding.title.text = title
    }

    override fun setValue(value: PipsText) {
        binding.value.pipsText = value
    }
}
