/*
 * Builds the position details screen by connecting its views to the streams and callbacks of a
 * PositionDetailsExchange. When the view is created, it looks up each child view and subscribes it
 * to the matching exchange stream. Each subscription is bound to the view lifecycle, so updates
 * stop with the view rather than the fragment. Button clicks go straight to the exchange, and the
 * toolbar close icon calls onClose.
 */
package com.fenvetro.dxmarket.client.ui.autorized.base.position.details.base

import android.os.Bundle
import android.view.View
import android.widget.Button

import androidx.appcompat.widget.Toolbar

import app.core.AppResourceIds
import app.core.ButtonsState
import app.core.ColorRes
import app.core.IconRes
import app.core.LayoutResources
import app.core.TitledToolbarConfiguration
import app.core.PositionDetailsExchange
import app.core.StringResources
import app.core.ViewDisposingFragment
import app.core.ViewUtils
import app.core.bindElevationOnScroll
import app.core.configure
import app.core.bindTo

import com.fenvetro.dxmarket.client.ui.autorized.base.CardContentView
import com.fenvetro.dxmarket.client.ui.autorized.base.DetailsChartHeader
import com.fenvetro.dxmarket.client.ui.autorized.base.DetailsProtectionView
import com.fenvetro.dxmarket.client.ui.common.multiBlock.DynamicContentBlocksView
import com.fenvetro.dxmarket.client.ui.common.multiBlock.toState

internal class PositionDetailsFragment(
    private val exchange: PositionDetailsExchange,
    private val onClose: () -> Unit
) : ViewDisposingFragment(LayoutResources.positionDetailsView) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val contentBlocksView: DynamicContentBlocksView = view.findViewById(AppResourceIds.contentBlocks)
        val chartHeader: DetailsChartHeader = view.findViewById(AppResourceIds.chartHeader)
        val cardContentView: CardContentView = view.findViewById(AppResourceIds.cardContent)
        val protectionView: DetailsProtectionView = view.findViewById(AppResourceIds.protectionView)
        val tertiaryButton: Button = view.findViewById(AppResourceIds.tertiaryButton)
        val primaryButton: Button = view.findViewById(AppResourceIds.primaryButton)
        val secondaryButton: Button = view.findViewById(AppResourceIds.secondaryButton)

        // The header is set up from the same header exchange before its state subscription starts,
        // and the setup result is tied to the view lifecycle like the subscriptions below.
        chartHeader.setup(exchange.headerExchange()).bindTo(viewLifecycleOwner.lifecycle)
        exchange.headerExchange().state.subscribe(chartHeader::update).bindTo(viewLifecycleOwner.lifecycle)
        // Block state from the exchange is converted with toState before being given to the blocks
        // view.
        exchange.blocksExchange().state.subscribe { state ->
            contentBlocksView.bindState(state.toState())
        }.bindTo(viewLifecycleOwner.lifecycle)
        exchange.cardContents().subscribe(cardContentView::setCardContents).bindTo(viewLifecycleOwner.lifecycle)
        // The click listeners keep no state and only forward the click to the exchange, which
        // decides what each button does.
        tertiaryButton.setOnClickListener { exchange.onTertiaryButtonClick() }
        primaryButton.setOnClickListener { exchange.onPrimaryButtonClick() }
        secondaryButton.setOnClickListener { exchange.onSecondaryButtonClick() }
        exchange.protectionExchange().content.subscribe(protectionView::updateLossProfit).bindTo(viewLifecycleOwner.lifecycle)
        // The first flag controls only the tertiary button, while the second flag switches between
        // the other two.
        exchange.buttonsState().subscribe{ state: ButtonsState ->
            ViewUtils.setVisible(tertiaryButton, state.firstVisible)
            // Primary and secondary are never visible together: secondVisible true shows secondary
            // and hides primary, and false does the reverse.
            ViewUtils.setVisible(primaryButton, !state.secondVisible)
            ViewUtils.setVisible(secondaryButton, state.secondVisible)
        }.bindTo(viewLifecycleOwner.lifecycle)

        val toolbar: Toolbar = view.findViewById(AppResourceIds.toolbar)
        // The close icon runs onClose, and the toolbar elevation follows scrolling of the
        // elevation target view.
        toolbar.configure(
            TitledToolbarConfiguration(
                title = requireContext().getString(StringResources.positionDetailsTitle),
                color = ColorRes.closeIcon,
                icon = IconRes.closeFallback
            )
        ) { onClose() }.bindElevationOnScroll(view.findViewById(AppResourceIds.elevationTarget))
    }
}
