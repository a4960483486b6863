/*
 * Shows the details of one order. When the view is created, it sets the toolbar title and
 * navigation and looks up the card, protection and button views. It then subscribes to the
 * injected exchange's streams for the header, screen state, dynamic blocks, protection info and
 * messages, each disposed when the view's lifecycle is destroyed. The screen state decides among
 * the loading indicator, the overlay and the order cards, while both buttons hand their clicks to
 * the exchange.
 */
package com.fenvetro.dxmarket.client.presentation.autorized.base.order.details.single

import android.os.Bundle
import android.view.View
import android.widget.Button
import by.kirich1409.viewbindingdelegate.viewBinding
import com.fenvetro.dxmarket.client.common.extensions.rx.disposeOnDestroy
import com.fenvetro.dxmarket.client.presentation.autorized.base.CardContentView
import com.fenvetro.dxmarket.client.presentation.autorized.base.DetailsChartHeader
import com.fenvetro.dxmarket.client.presentation.autorized.base.DetailsProtectionView
import com.fenvetro.dxmarket.client.presentation.autorized.base.order.details.base.OrderScreenState
import com.fenvetro.dxmarket.client.presentation.common.generic.indication.DefaultIndicationViewImpl
import com.fenvetro.dxmarket.client.presentation.common.multiBlock.BlockState
import com.fenvetro.dxmarket.client.presentation.common.multiBlock.DynamicContentBlocksView
import com.fenvetro.aurora.mobile.android.R
import com.fenvetro.dxmarket.library.databinding.OrderDetailsFragmentBinding
import common.Arguments
import common.BaseFragment
import common.MessageContent
import common.SingleOrderDetailsExchange
import common.hide
import common.openArguments
import common.setVisible
import common.setupNavigation
import common.show
import common.showMessage

/**
 * The exchange comes in through the constructor, so the default no-argument fragment instantiation
 * cannot create this class; whatever creates it must pass the exchange.
 */
class SingleOrderDetailsFragment(
    private val singleOrderDetailsExchange: SingleOrderDetailsExchange
) : BaseFragment(R.layout.order_details_fragment) {

    /**
     * The binding is tied to the fragment's view, so it is only usable between onViewCreated and
     * the view's destruction.
     */
    private val binding: OrderDetailsFragmentBinding by viewBinding(OrderDetailsFragmentBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        openArguments(Arguments(getString(R.string.order_details_details_title), R.color.toolbar_background))
        setupNavigation()

        val cardBottomHeader = view.findViewById<DetailsChartHeader>(R.id.order_card_header)
        val infoList = view.findViewById<CardContentView>(R.id.order_info_list)
        val dynamicElement = view.findViewById<DynamicContentBlocksView>(R.id.order_dynamic_elements_presenter)
        val protectionView = view.findViewById<DetailsProtectionView>(R.id.order_detail_protection)
        val btnModify = view.findViewById<Button>(R.id.order_detail_modify_btn)
        val btnCancel = view.findViewById<Button>(R.id.order_detail_cancel_btn)
        val defaultIndicatorsView: DefaultIndicationViewImpl = view.findViewById(R.id.default_indication_view)

        // The indicator stays visible until the first OverlayState or EmptyState arrives, since
        // both hide it; a ContentState alone leaves it shown.
        defaultIndicatorsView.show()

        // Disposal is tied to viewLifecycleOwner rather than the fragment, so a view rebuilt after
        // returning from the back stack gets fresh subscriptions and none keep updating the
        // destroyed views.
        singleOrderDetailsExchange.header()
            .descriptionWithChange()
            .subscribe { header ->
                cardBottomHeader.update(header)
            }
            .disposeOnDestroy(viewLifecycleOwner.lifecycle)

        singleOrderDetailsExchange.orderScreenState().subscribe { state ->
            val overlayElement = binding.overlay.fragmentOverlayIndication
            when (state) {
                is OrderScreenState.OrderDetailsState.OverlayState -> {
                    defaultIndicatorsView.hide()
                    // The overlay toggles on its own; the cards and buttons keep whatever the last
                    // EmptyState set.
                    when (state.visible) {
                        true -> overlayElement.show()
                        false -> overlayElement.hide()
                    }
                }
                is OrderScreenState.OrderDetailsState.EmptyState -> {
                    defaultIndicatorsView.hide()
                    overlayElement.hide()
                    // Both buttons share one flag, so they are always shown or hidden together.
                    btnModify.setVisible(state.buttonsVisible)
                    btnCancel.setVisible(state.buttonsVisible)
                    infoList.submitCards(state.cards)
                }
                // Nothing to update for this state
                is OrderScreenState.OrderDetailsState.ContentState -> Unit
            }
        }.disposeOnDestroy(viewLifecycleOwner.lifecycle)

        // Each exchange state is converted with BlockState.from before the dynamic blocks view
        // binds it.
        singleOrderDetailsExchange.dynamicBlocks().getState().subscribe { state ->
            dynamicElement.bindState(BlockState.from(state))
        }.disposeOnDestroy(viewLifecycleOwner.lifecycle)

        singleOrderDetailsExchange.protection().lossProfitState().subscribe { lossProfitInfo ->
            protectionView.update(lossProfitInfo)
        }.disposeOnDestroy(viewLifecycleOwner.lifecycle)

        // Clicks only call the exchange; the fragment changes none of its own views here.
        btnCancel.setOnClickListener { singleOrderDetailsExchange.cancelOrder() }

        btnModify.setOnClickListener { singleOrderDetailsExchange.modifyOrder() }

        // Every emitted string container is wrapped in MessageContent and shown as a message.
        singleOrderDetailsExchange.messages()
            .subscribe { stringContainer ->
                showMessage(MessageContent(stringContainer))
            }
            .disposeOnDestroy(viewLifecycleOwner.lifecycle)

        // Runs after every subscription and click listener has been set up.
        attachContent(binding.previousOrderDashboard)
    }
}
