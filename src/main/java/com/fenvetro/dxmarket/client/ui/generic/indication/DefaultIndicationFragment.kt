/*
 * Shows each indication event's message in a title and shows or hides a progress bar by its
 * showProgress flag, then applies a toolbar configuration that defaults to
 * DefaultToolbarConfiguration. The work runs in onStart, and the subscription is passed to
 * disposeWith with the view lifecycle.
 */
package com.fenvetro.dxmarket.client.ui.generic.indication

import androidx.fragment.app.Fragment
import app.core.ActionItem
import app.core.DefaultIndicationBinding
import app.core.DefaultIndicationLayoutBinding
import app.core.DefaultToolbarConfiguration
import app.core.IndicationEvent
import app.core.Observable
import app.core.ResourceIds4
import app.core.applyConfiguration
import app.core.disposeWith
import app.core.toVisibility
import by.kirich1409.viewbindingdelegate.viewBinding

/**
 * @param indicationEvent Stream of indication events.
 */
class DefaultIndicationFragment(
    private val indicationEvent: Observable<IndicationEvent>,
    private val toolbarConfiguration: ActionItem = DefaultToolbarConfiguration()
) : Fragment(ResourceIds4.default_indication_layout) {

    private val binding: DefaultIndicationLayoutBinding by viewBinding(DefaultIndicationLayoutBinding::bind)

    override fun onStart() {
        super.onStart()
        // Binds a second set of views over the same root view that the delegated binding uses.
        val layoutViews = DefaultIndicationBinding.bind(binding.root)
        // Only the event's type is used; its message and progress flag are applied to the views on
        // every emission.
        indicationEvent.map { it.indicationType }.subscribe { indicationType ->
            layoutViews.title.text = indicationType.message
            layoutViews.progressBar.visibility = indicationType.showProgress.toVisibility()
        }.disposeWith(viewLifecycleOwner.lifecycle)

        binding.defaultIndicationToolbar.applyConfiguration(toolbarConfiguration)
    }
}
