/*
 * A fragment that shows an indication, a title text and progress visibility, driven by an event
 * stream passed to its constructor, and sets up the toolbar. On each start it binds the indication
 * views to the layout root. It subscribes to the events mapped to their indication type and ties
 * that subscription to the view lifecycle.
 */
package com.fenvetro.dxmarket.client.presentation.common.generic.indication

import androidx.fragment.app.Fragment

import by.kirich1409.viewbindingdelegate.viewBinding

import com.fenvetro.dxmarket.client.common.extensions.rx.disposeWith
import com.fenvetro.aurora.mobile.android.R
import com.fenvetro.dxmarket.library.databinding.DefaultIndicationLayoutBinding

import io.reactivex.rxjava3.core.Observable

import shared.DefaultToolbarConfiguration
import shared.IndicationBinding
import shared.IndicationEvent
import shared.ToolbarConfiguration
import shared.setupToolbar
import shared.toVisibility

class DefaultIndicationFragment(
    val indicationEvent: Observable<IndicationEvent>,
    val toolbarConfiguration: ToolbarConfiguration = DefaultToolbarConfiguration()
) : Fragment(R.layout.default_indication_layout) {

    private val binding by viewBinding(DefaultIndicationLayoutBinding::bind)
    override fun onStart() {
        super.onStart()

        // Wraps the same root view to reach the title and progress views.
        val i = IndicationBinding.bind(binding.root)

        indicationEvent.map {
            it.indicationType
        }.subscribe { indicationType ->
            i.title.text = indicationType.text
            i.progress.visibility = indicationType.visible.toVisibility()
        }.disposeWith(viewLifecycleOwner.lifecycle)
        setupToolbar(toolbarConfiguration)
    }
}
