/*
 * The indication as a custom view: a RelativeLayout that inflates the indication layout into
 * itself and binds its title and progress views. show fills them in and makes the view visible,
 * while hide only makes it gone. As an event consumer it passes each event to
 * indicationEventConsumer, built around this view.
 */
package com.fenvetro.dxmarket.client.presentation.common.generic.indication

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout

import by.kirich1409.viewbindingdelegate.viewBinding

import com.fenvetro.aurora.mobile.android.R
import com.fenvetro.dxmarket.library.databinding.DefaultIndicationLayoutBinding

import shared.EventConsumer
import shared.IndicationBinding
import shared.IndicationEvent
import shared.IndicationType
import shared.IndicationView
import shared.indicationEventConsumer
import shared.toVisibility

class DefaultIndicationViewImpl(
    context: Context,
    attributeSet: AttributeSet
) : RelativeLayout(context, attributeSet), IndicationView, EventConsumer<IndicationEvent> {

    init {
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Passing true for attachToRoot makes the inflated views children of this layout.
        inflater.inflate(R.layout.default_indication_layout, this, true)
    }

    // Declared after the inflation so that the eager binding in edit mode finds the views
    private val binding by viewBinding(DefaultIndicationLayoutBinding::bind)

    /**
     * Property initializers run in declaration order, so this binding relies on the inflation in
     * init having run first.
     */
    private val indicationBinding = IndicationBinding.bind(binding.root)

    override fun hide(indicationType: IndicationType) {
        // The type argument is ignored here; the title and progress keep their last values.
        visibility = View.GONE
    }

    override fun show(indicationType: IndicationType) {
        visibility = View.VISIBLE
        indicationBinding.title.text = indicationType.text
        // The type's visible flag controls only the progress view, while the view itself was just
        // made visible.
        indicationBinding.progress.visibility = indicationType.visible.toVisibility()
    }

    override fun accept(t: IndicationEvent) {
        // A new consumer is built around this view for each event.
        indicationEventConsumer(this).accept(t)
    }
}
