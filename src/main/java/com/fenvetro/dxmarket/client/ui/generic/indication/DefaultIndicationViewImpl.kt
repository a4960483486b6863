package com.fenvetro.dxmarket.client.ui.generic.indication

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import app.core.DefaultIndicationBinding
import app.core.DefaultIndicationLayoutBinding
import app.core.IndicationEvent
import app.core.IndicationType
import app.core.ItemListener
import app.core.ResourceIds4
import app.core.ValueConsumer
import app.core.toVisibility
import by.kirich1409.viewbindingdelegate.viewBinding

/**
 * It's similar to [DefaultIndicationFragment], but it does not depend on [androidx.fragment.app.FragmentManager].
 */
class DefaultIndicationViewImpl(context: Context, attributeSet: AttributeSet) : RelativeLayout(context, attributeSet), ItemListener, ValueConsumer {

    /**
     * Inflation must run before the binding properties below are initialised, since layoutBinding
     * binds to the inflated root at construction.
     */
    init {
        with(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater) {
            inflate(ResourceIds4.default_indication_layout, this@DefaultIndicationViewImpl, true)
        }
    }

    // The layout's root is the child inflated above, not this view.
    private val binding: DefaultIndicationLayoutBinding by viewBinding { DefaultIndicationLayoutBinding.bind(it.getChildAt(0)) }
    private val layoutBinding = DefaultIndicationBinding.bind(binding.root)

    /**
     * An added item shows this view with that item's message and progress state; a removed item
     * hides it.
     */
    override fun onItemAdded(indicationType: IndicationType) {
        visibility = View.VISIBLE
        layoutBinding.title.text = if (indicationType.messageResId == 0) "" else context.getString(indicationType.messageResId)
        layoutBinding.progressBar.visibility = indicationType.isCancelable.toVisibility()
    }

    override fun onItemRemoved(indicationType: IndicationType) {
        visibility = View.GONE
    }

    /**
     * Events are forwarded through asIndicationConsumer, which routes them to onItemAdded and
     * onItemRemoved.
     */
    override fun accept(t: Any?) {
        val indication = (t as IndicationEvent).indicationType
        layoutBinding.title.text = indication.message
        layoutBinding.progressBar.visibility = indication.showProgress.toVisibility()
    }
}
