/*
 * Shows the details of one order. It sets up a toolbar with a close action, then finds the header,
 * card, dynamic-content, protection, button and indication views and subscribes each one to a
 * stream from the exchange passed in. Every subscription is moved to the main thread and bound to
 * the view lifecycle, so each one ends when the view is destroyed. Indication states drive the
 * loaders, set button visibility and fill the card. Button clicks call back into the exchange, and
 * messages are shown as errors through the notifier.
 */
package com.fenvetro.dxmarket.client.ui.autorized.base.order.details.single

import io.reactivex.android.schedulers.AndroidSchedulers
import android.os.Bundle
import android.view.View
import android.widget.Button
import by.kirich1409.viewbindingdelegate.viewBinding
import com.fenvetro.aurora.mobile.android.presentation.notification.Notifier
import com.fenvetro.dxmarket.client.ui.autorized.base.CardContentView
import com.fenvetro.dxmarket.client.ui.autorized.base.DetailsChartHeader
import com.fenvetro.dxmarket.client.ui.autorized.base.DetailsProtectionView
import com.fenvetro.dxmarket.client.ui.common.multiBlock.DynamicContentBlocksView
import com.fenvetro.dxmarket.client.ui.common.multiBlock.toState
import com.fenvetro.dxmarket.client.ui.generic.indication.DefaultIndicationViewImpl
import com.fenvetro.aurora.mobile.android.R
import app.core.OrderDetailsFragmentBinding
import com.fenvetro.dxmarket.client.ui.generic.BaseFragment
import app.core.ColorRes
import app.core.IconRes
import app.core.TitledToolbarConfiguration
import app.core.NavigationIds
import app.core.StringResources
import app.core.WidgetModel
import app.core.bindElevationOnScroll
import app.core.bindTo
import app.core.hide
import app.core.setVisible
import app.core.configure
import app.core.show

class SingleOrderDetailsFragment(
    private val singleOrderDetailsExchange: SingleOrderDetailsExchange,
    private val onClose: () -> Unit
) : BaseFragment(R.layout.order_details_fragment) {

    /**
     * The binding is built from the fragment's view, so it is only usable between view creation
     * and view destruction.
     */
    val binding by viewBinding {
        OrderDetailsFragmentBinding.bind(it.requireView())
    }

    /**
     * This must be assigned before the message subscription in onViewCreated emits. Reading it
     * while unset throws UninitializedPropertyAccessException.
     */
    lateinit var notifier: Notifier

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Toolbar with a close action, elevated while the content is scrolled
        binding.orderDetailsToolbar
            .configure(
                TitledToolbarConfiguration(
                    getString(StringResources.orderDetailsTitle),
                    ColorRes.closeButton,
                    IconRes.closeButton
                )
            ) {
                // Closing is left to the caller, and the fragment does no navigation of its own
                // here.
                onClose.invoke()
            }
            .bindElevationOnScroll(view.findViewById(NavigationIds.scrollView))

        val orderHeader: DetailsChartHeader = view.findViewById(NavigationIds.detailsChartHeader)
        val orderContent: CardContentView = view.findViewById(NavigationIds.cardContent)
        val dynamicContent: DynamicContentBlocksView = view.findViewById(NavigationIds.dynamicContentBlocks)
        val protection: DetailsProtectionView = view.findViewById(NavigationIds.detailsProtection)

        val orderPrimaryButton: Button = view.findViewById(NavigationIds.orderPrimaryButton)
        val orderSecondaryButton: Button = view.findViewById(NavigationIds.orderSecondaryButton)

        val fragmentIndicationView: DefaultIndicationViewImpl = view.findViewById(NavigationIds.fragmentIndication)

        // The value returned by setup is bound to the view lifecycle, so the header's link to the
        // chart exchange is released together with the view.
        orderHeader.setup(singleOrderDetailsExchange.chartExchange())
            .bindTo(viewLifecycleOwner.lifecycle)

        // The fragment-wide loader stays visible until the first Loading or Loaded state hides it.
        // Idle states leave it shown.
        fragmentIndicationView.show()

        singleOrderDetailsExchange.chartExchange().state
            .observeOn(AndroidSchedulers.mainThread()) // the feeds answer on the session's thread
            .subscribe(orderHeader::update)
            .bindTo(viewLifecycleOwner.lifecycle)
        singleOrderDetailsExchange.indicationState()
            .observeOn(AndroidSchedulers.mainThread()) // the feeds answer on the session's thread
            .subscribe { indicationState ->
                val overlayIndicationView = binding.fragmentOverlay.fragmentOverlayIndication
                // Idle changes nothing, so the views keep whatever state they already had.
                when (indicationState) {
                    is WidgetModel.IndicationState.Idle -> Unit

                    is WidgetModel.IndicationState.Loading -> {
                        fragmentIndicationView.hide()
                        // After the main loader is hidden, showOverlay decides whether a loader
                        // covers the current content. For example, a Loading state with
                        // showOverlay set to false shows no loader at all.
                        if (indicationState.showOverlay) {
                            overlayIndicationView.show()
                        } else {
                            overlayIndicationView.hide()
                        }
                    }

                    is WidgetModel.IndicationState.Loaded -> {
                        fragmentIndicationView.hide()
                        overlayIndicationView.hide()
                        // Both buttons read the same flag, so they always appear or disappear
                        // together.
                        orderPrimaryButton.setVisible(indicationState.actionsVisible)
                        orderSecondaryButton.setVisible(indicationState.actionsVisible)
                        orderContent.setCardContents(indicationState.content)
                    }
                }
            }
            .bindTo(viewLifecycleOwner.lifecycle)

        singleOrderDetailsExchange.contentExchange()
            .state
            .observeOn(AndroidSchedulers.mainThread()) // the feeds answer on the session's thread
            .subscribe {
                // Each emitted state is converted with toState before it is bound, because the
                // block view takes its own state form.
                dynamicContent.bindState(it.toState())
            }
            .bindTo(viewLifecycleOwner.lifecycle)
        singleOrderDetailsExchange
            .protectionExchange()
            .content
            .observeOn(AndroidSchedulers.mainThread()) // the feeds answer on the session's thread
            .subscribe(protection::updateLossProfit)
            .bindTo(viewLifecycleOwner.lifecycle)

        // The click handlers only forward to the exchange. Any visible result arrives later
        // through the streams subscribed above.
        orderSecondaryButton.setOnClickListener {
            singleOrderDetailsExchange.orderSecondaryAction()
        }
        orderPrimaryButton.setOnClickListener {
            singleOrderDetailsExchange.orderPrimaryAction()
        }

        singleOrderDetailsExchange.messages()
            .observeOn(AndroidSchedulers.mainThread()) // the feeds answer on the session's thread
            .subscribe { message ->
                val context = requireContext()
                // The text is resolved against the current context, and the same string is passed
                // as both the message and its details.
                val messageString = message.text(context).toString()
                notifier.error(messageString, details = messageString)
            }
            .bindTo(viewLifecycleOwner.lifecycle)
    }
}
