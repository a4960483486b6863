/*
 * Shows a title above a plain text value and exposes it as a ContentBlock, so a parent can read
 * its natural and minimum widths, move its margins and resize the value text while fitting
 * content. The layout is inflated before the binding is read, and TextValueBinder fills the value
 * view.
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
import com.fenvetro.dxmarket.library.databinding.ContentBlockTextVeiwBinding
import core.ContentBlock
import core.TextValue
import core.TextValueBinder
import kotlin.math.max

class ContentBlockTextView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defaultStyle: Int = 0
) : ConstraintLayout(context, attributeSet, defaultStyle), ContentBlock<TextValue, CharSequence> {

    init {
        // Runs before the titleView and valueView initializers, which read the inflated children.
        View.inflate(context, R.layout.content_block_text_veiw, this)
    }

    private val binding by viewBinding(ContentBlockTextVeiwBinding::bind)

    override val valueTextSize: Float
        get() = binding.value.textSize

    override val titleView: TextView = binding.title

    override val valueView: TextView = binding.value

    override var startMargin: Int
        get() {
            // Works only once the root has MarginLayoutParams; a null or other params type fails
            // the cast.
            val marginLayoutParams = binding.root.layoutParams as MarginLayoutParams
            return marginLayoutParams.marginStart
        }
        set(value) {
            val marginLayoutParams = binding.root.layoutParams as MarginLayoutParams
            marginLayoutParams.marginStart = value
            // Writing the params back and requesting layout makes the new margin take effect on
            // the next pass.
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
            // UNSPECIFIED measure specs give the title's unconstrained width, used as the block's
            // floor.
            measure(0, 0)
            measuredWidth
        }

    override fun setValueTextSize(value: Float) {
        // Uses px so that passing back the px value read from valueTextSize keeps the size
        // unchanged.
        binding.value.setTextSize(TypedValue.COMPLEX_UNIT_PX, value)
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
            // Both children are measured unconstrained and the larger width wins.
            max(originalValueWidth, originalTitleWidth)
        }

    override fun setTitle(title: CharSequence) {
        binding.title.text = title
    }

    override fun setValue(value: TextValue) {
        TextValueBinder.bind(binding.value, value)
    }
}
