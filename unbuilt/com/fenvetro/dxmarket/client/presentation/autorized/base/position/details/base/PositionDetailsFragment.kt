/*
 * Builds the position details screen by wiring child views to streams from the injected
 * PositionDetailsExchange: chart header, content blocks, cards, protection and button visibility.
 * Button clicks only call close, modify or cancel on the exchange, so any change on screen has to
 * come back through those streams. The fragment keeps no state of its own, and each subscription
 * is registered with viewLifecycleOwner's lifecycle rather than the fragment's. Once the view is
 * wired, the toolbar title, back navigation and insets for the actions container are set up.
 */
package com.fenvetro.dxmarket.client.presentation.autorized.base.position.details.base

import android.os.Bundle
import android.view.View
import android.widget.Button
import com.fenvetro.dxmarket.client.common.extensions.rx.disposeOnDestroy
import com.fenvetro.dxmarket.client.presentation.autorized.base.CardContentView
import com.fenvetro.dxmarket.client.presentation.autorized.base.DetailsChartHeader
import com.fenvetro.dxmarket.client.presentation.autorized.base.DetailsProtectionView
import com.fenvetro.dxmarket.client.presentation.common.multiBlock.DynamicContentBlocksView
import com.fenvetro.dxmarket.client.presentation.common.multiBlock.MultiBlockState
import app.core.AppColors
import q.BaseFragment
import app.core.LayoutIds
import q.PositionDetailsExchange
import app.core.StringRes
import q.ToolbarConfig
import q.ViewIds
import q.enableBackNavigation
import q.setToolbar
import q.setVisible

internal class PositionDetailsFragment(
    private val positionDetailsExchange: PositionDetailsExchange
) : BaseFragment(LayoutIds.fragmentPositionDetails) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // All views are looked up before subscribing because the subscribe lambdas and click
        // listeners capture these references.
        val contentBlocksView: DynamicContentBlocksView = view.findViewById(ViewIds.contentBlocksView)
        val chartHeaderView: DetailsChartHeader = view.findViewById(ViewIds.chartHeaderView)
        val cardContentView: CardContentView = view.findViewById(ViewIds.cardContentView)
        val protectionView: DetailsProtectionView = view.findViewById(ViewIds.protectionView)
        val modifyButton: Button = view.findViewById(ViewIds.orderDetailsModifyButton)
        val cancelButton: Button = view.findViewById(ViewIds.orderDetailsCancelButton)
        val closeButton: Button = view.findViewById(ViewIds.orderDetailsCloseButton)

        positionDetailsExchange.chartExchange().headerState()
            .subscribe(chartHeaderView::update)
            .disposeOnDestroy(viewLifecycleOwner.lifecycle)

        // Every emission is converted with MultiBlockState.fromBlocksState before binding, so the
        // content view gets a fresh MultiBlockState each time.
        positionDetailsExchange.stateExchange().state
            .subscribe { contentBlocksView.bindState(MultiBlockState.fromBlocksState(it)) }
            .disposeOnDestroy(viewLifecycleOwner.lifecycle)

        positionDetailsExchange.cardsState()
            .subscribe(cardContentView::update)
            .disposeOnDestroy(viewLifecycleOwner.lifecycle)

        // Clicks are forwarded without touching the views here; visibility updates arrive later
        // through buttonsState.
        closeButton.setOnClickListener { positionDetailsExchange.close() }
        modifyButton.setOnClickListener { positionDetailsExchange.modify() }
        cancelButton.setOnClickListener { positionDetailsExchange.cancel() }

        positionDetailsExchange.protectionExchange().protectionState()
            .subscribe(protectionView::update)
            .disposeOnDestroy(viewLifecycleOwner.lifecycle)

        // Modify and cancel are mutually exclusive
        positionDetailsExchange.buttonsState().subscribe {
            closeButton.setVisible(it.closeVisible)
            // For example, cancelVisible = true shows cancel and hides modify, while false does
            // the reverse; closeVisible is applied on its own, independent of the other two
            // buttons.
            modifyButton.setVisible(it.cancelVisible.not())
            cancelButton.setVisible(it.cancelVisible)
        }.disposeOnDestroy(viewLifecycleOwner.lifecycle)

        // requireContext is used in onViewCreated, where the fragment is attached, so it does not
        // throw here.
        setToolbar(ToolbarConfig(requireContext().getString(StringRes.positionDetailsTitle), AppColors.toolbarBackground))
        enableBackNavigation()

        applyInsets(view.findViewById<View>(ViewIds.orderDetailsActions))
    }

}
