/*
 * Shows an OCO order's details, driven entirely by the injected exchange model. onViewCreated runs
 * first: it sets up the toolbar close action, shows the default indication and forwards modify and
 * cancel clicks to the model. onStart then subscribes to header state, view state, both block
 * streams and messages, binding each one to the view lifecycle. The default indication stays
 * visible until the first Overlay or Content state hides it.
 */
package com.fenvetro.dxmarket.client.ui.autorized.base.order.details.oco

import android.os.Bundle
import android.view.View
import by.kirich1409.viewbindingdelegate.viewBinding
import com.fenvetro.aurora.mobile.android.presentation.notification.Notifier
import com.fenvetro.dxmarket.client.ui.common.multiBlock.toState
import com.fenvetro.aurora.mobile.android.R
import app.core.OrderOcoDetailsFragmentBinding
import com.fenvetro.dxmarket.client.ui.generic.BaseFragment
import app.core.bindTo
import app.core.TitledToolbarConfiguration
import app.core.bindElevationOnScroll
import app.core.configure
import app.core.WidgetModel
import app.core.enableIf
import app.core.hide
import app.core.show

class OcoOrderDetailsFragment(
    private val ocoOrderDetailsExchange: OcoOrderDetailsExchange,
    private val onClose: () -> Unit
) : BaseFragment(R.layout.order_oco_details_fragment) {

    private val binding: OrderOcoDetailsFragmentBinding by viewBinding(
        OrderOcoDetailsFragmentBinding::bind
    )

    /**
     * As a lateinit property, it must be assigned before a message arrives; reading it unset
     * throws UninitializedPropertyAccessException.
     */
    lateinit var notifier: Notifier

    override fun onStart() {
        super.onStart()

        with(binding.chartHeader) {
            // With the chart header as the receiver, ::update sends each header state to that
            // view.
            ocoOrderDetailsExchange.chartHeaderModel().state.subscribe(::update).bindTo(viewLifecycleOwner.lifecycle)
        }

        ocoOrderDetailsExchange.viewState().subscribe {

            when (it) {
                is WidgetModel.State.Overlay -> {
                    binding.defaultIndication.hide()
                    if (it.isOverlayVisible) {
                        binding.overlay.fragmentOverlayIndication.show()
                    } else {
                        binding.overlay.fragmentOverlayIndication.hide()
                    }
                }
                is WidgetModel.State.Content -> {
                    // Content hides both indications. It enables or disables both buttons together
                    // from one flag, then fills the title, both ids and statuses, and the status
                    // info.
                    binding.defaultIndication.hide()
                    binding.overlay.fragmentOverlayIndication.hide()
                    binding.cancelOrderBtn.enableIf(it.isActionsEnabled)
                    binding.modifyOrderBtn.enableIf(it.isActionsEnabled)
                    binding.ocoTitleText.text = it.title
                    binding.ocoId1Text.text = it.ocoIdStates.ocoId1
                    binding.ocoId2Text.text = it.ocoIdStates.ocoId2
                    binding.status1Text.text = it.ocoIdStates.status1
                    binding.status2Text.text = it.ocoIdStates.status2
                    binding.statusInfoView.text = it.statusViewState
                }
                is WidgetModel.State.Empty -> Unit
            }
        }.bindTo(viewLifecycleOwner.lifecycle)

        // orderBlocks() is called once per stream: first() feeds firstBlocksView and second()
        // feeds secondBlocksView, each converted with toState().
        ocoOrderDetailsExchange.orderBlocks()
                .first()
                .subscribe {
                    binding.firstBlocksView.bindState(it.toState())
                }
            .bindTo(viewLifecycleOwner.lifecycle)

        ocoOrderDetailsExchange.orderBlocks()
                .second()
                .subscribe {
                    binding.secondBlocksView.bindState(it.toState())
                }
            .bindTo(viewLifecycleOwner.lifecycle)

        ocoOrderDetailsExchange.messages().subscribe {
                // The text is resolved against the current context, and the same string is passed
                // as both message and details.
                val message = it.text(requireContext()).toString()
                notifier.error(
                    message,
                    details = message
                )
            }
            .bindTo(viewLifecycleOwner.lifecycle)

        // The setup result is bound as well, so it follows the same view lifecycle as the state
        // subscription above.
        binding.chartHeader.setup(ocoOrderDetailsExchange.chartHeaderModel())
            .bindTo(viewLifecycleOwner.lifecycle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.orderOcoDetailsToolbar.configure(
            TitledToolbarConfiguration(
                title = getString(R.string.order_details_title),
                color = R.color.toolbar_item_color,
                icon = R.drawable.ic_close
            )
        ) {
            // The toolbar's close action only invokes the caller-supplied onClose callback.
            onClose()
        }.bindElevationOnScroll(view.findViewById(R.id.scroll_container))

        binding.defaultIndication.show()

        // These clicks are always forwarded to the model, which controls availability only through
        // the Content state's isActionsEnabled.
        binding.modifyOrderBtn.setOnClickListener {
            ocoOrderDetailsExchange.onModifyClick()
        }

        binding.cancelOrderBtn.setOnClickListener {
            ocoOrderDetailsExchange.onCancelClick()
        }
    }
}
