/*
 * Shows the details of an OCO order from the exchange given to the constructor. onViewCreated sets
 * the toolbar, shows the loading indication, wires the modify and cancel buttons to the exchange
 * and binds the placeholder. onStart then ties five exchange streams to the view: chart state,
 * order state, order title, group title and messages. Each stream is tied to viewLifecycleOwner's
 * lifecycle through disposeOnStop. The fragment holds no state of its own beyond the view binding.
 */
package com.fenvetro.dxmarket.client.presentation.autorized.base.order.details.oco

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import by.kirich1409.viewbindingdelegate.internal.UtilsKt
import by.kirich1409.viewbindingdelegate.viewBinding
import com.fenvetro.dxmarket.client.common.extensions.rx.disposeOnStop
import com.fenvetro.dxmarket.client.presentation.autorized.base.order.details.base.OrderScreenState.OrderDetailsState
import com.fenvetro.dxmarket.client.presentation.common.multiBlock.BlocksMapper
import com.fenvetro.dxmarket.library.databinding.OrderOcoDetailsFragmentBinding
import app.core.AppColors
import q.Arguments
import q.BaseFragment
import app.core.LayoutIds
import q.MessageContent
import app.core.NavigationIds
import app.core.StringRes
import q.applyArguments
import q.applyDefaults
import q.hide
import q.setVisible
import q.show
import q.showMessage

@StabilityInferred(parameters = 0)
class OcoOrderDetailsFragment(
    private val ocoOrderDetailsExchange: OcoOrderDetailsExchange
): BaseFragment(LayoutIds.order_oco_details_fragment) {

    /**
     * The binding reads the fragment's view, so it is used only from onViewCreated and onStart,
     * when that view exists.
     */
    private val binding by viewBinding(OrderOcoDetailsFragmentBinding::bind, UtilsKt.a())

    /**
     * Every subscription is made here and disposed on stop, so each start builds a new state
     * stream through createStateObservable and rebinds all views.
     */
    override fun onStart() {
        super.onStart()
        // Chart state goes straight to the header's update method, with no mapping in between.
        ocoOrderDetailsExchange.chartExchange.chartState
            .X(binding.chartListHeader::update)
            .disposeOnStop(viewLifecycleOwner.lifecycle)

        ocoOrderDetailsExchange.createStateObservable()
            .X { state ->
                if (state is OrderDetailsState.OverlayState) {
                    binding.defaultIndication.hide()
                    if (state.isVisible) {
                        binding.overlayBinding.fragmentOverlayIndication.show()
                    } else {
                        binding.overlayBinding.fragmentOverlayIndication.hide()
                    }
                }
                // Content hides both indicators, so the first content state also ends the loading
                // indication shown in onViewCreated.
                if (state is OrderDetailsState.ContentState) {
                    binding.defaultIndication.hide()
                    binding.overlayBinding.fragmentOverlayIndication.hide()
                    // Both buttons share isActionsVisible, so they are always shown or hidden
                    // together.
                    binding.cancelOrderBtn.setVisible(state.isActionsVisible)
                    binding.modifyOrderBtn.setVisible(state.isActionsVisible)
                    binding.titleView.text = state.title
                    binding.firstLabelView.text = state.labels.firstLabel
                    binding.secondLabelView.text = state.labels.secondLabel
                    binding.firstNameView.text = state.labels.firstName
                    binding.secondNameView.text = state.labels.secondName
                    binding.detailsView.setRows(state.detailRows)
                }

            }
            .disposeOnStop(viewLifecycleOwner.lifecycle)

        // The order title fills primaryBlocks and the group title fills secondaryBlocks. Both are
        // mapped by BlocksMapper.map, so the two rows update independently.
        ocoOrderDetailsExchange.titleExchange
            .orderTitleObservable.X { state ->
                binding.primaryBlocks.bindState(BlocksMapper.map(state))
            }
            .disposeOnStop(viewLifecycleOwner.lifecycle)

        ocoOrderDetailsExchange.titleExchange
            .groupTitleObservable.X { state ->
                binding.secondaryBlocks.bindState(BlocksMapper.map(state))
            }
            .disposeOnStop(viewLifecycleOwner.lifecycle)

        // Each emitted message is wrapped in MessageContent before it is shown.
        ocoOrderDetailsExchange.messageObservable
            .X { showMessage(MessageContent(it)) }
            .disposeOnStop(viewLifecycleOwner.lifecycle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The toolbar gets the OCO details title and the toolbar background colour before
        // applyDefaults runs.
        applyArguments(Arguments(getString(StringRes.oco_order_details_title), AppColors.toolbar_background))
        applyDefaults()
        // Stays visible until the first state arrives after onStart.
        binding.defaultIndication.show()
        // With OcoOrderDetailsExchangeImpl, clicks do nothing until a content state has been
        // rendered, because it acts on the last order it built.
        binding.modifyOrderBtn.setOnClickListener { ocoOrderDetailsExchange.modifyOrder() }
        binding.cancelOrderBtn.setOnClickListener { ocoOrderDetailsExchange.cancelOrder() }

        // The placeholder is looked up by NavigationIds.placeholder inside this fragment's own
        // view.
        bindPlaceholder((view.findViewById(NavigationIds.placeholder)))
    }

}
