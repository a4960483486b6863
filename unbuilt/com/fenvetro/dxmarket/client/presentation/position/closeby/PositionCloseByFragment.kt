/*
 * Hosts the close-by screen for one position. When the view controller is created, it reads the
 * navigation arguments into the shared position details holder and passes that holder to the
 * controller. Once the view exists, it sets the toolbar and uses the scroll view as its content.
 * UI events go to a nested processor, and close requests go to the supplied callback.
 */
package com.fenvetro.dxmarket.client.presentation.position.closeby

import android.os.Bundle
import android.view.View
import com.fenvetro.aurora.mobile.android.R
import com.fenvetro.dxmarket.client.common.util.AccountModelDataHolder
import com.fenvetro.dxmarket.client.presentation.common.generic.event.DefaultUIEventProcessor
import com.fenvetro.dxmarket.client.presentation.common.generic.toolbar.TitleWithPlatformTypeToolbar
import com.fenvetro.dxmarket.client.presentation.order.editor.event.ShowDialogFragmentEvent
import q.BaseFragment
import q.FragmentScreen
import q.PositionDetailsDataHolder
import q.UIEvent
import q.ViewController
import q.setToolbar

class PositionCloseByFragment(
    private val positionDetailsDataHolder: PositionDetailsDataHolder,
    private val accountModelDataHolder: AccountModelDataHolder,
    private val onClosePositionCloseByScreen: () -> Unit
) : BaseFragment<Any, Any>(), FragmentScreen {

    override val layoutResId = 0
    private val eventProcessor = EventProcessor(this)

    override fun createViewController(): ViewController {
        val args = PositionCloseByArgs.fromBundle(requireArguments())
        // The holder is configured with the account, position and instrument before it is passed
        // on, so the controller receives it already pointing at this position.
        positionDetailsDataHolder.setParams(args.accountId, args.positionId, args.instrumentId)
        return PositionCloseByViewController(
            activity,
            this,
            positionDetailsDataHolder,
            accountModelDataHolder
        )
    }

    /**
     * Returns the processor's result, which tells the caller whether the event was consumed.
     */
    override fun dispatchEvent(event: UIEvent) = event.accept(eventProcessor)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToolbar(
            TitleWithPlatformTypeToolbar(
                requireContext(), getString(R.string.position_details_menu_item_close_by),
                accountModelDataHolder.platformType)
        )
        // The scroll view inside the inflated layout becomes the content, not the whole root view.
        setContentView(view.findViewById(R.id.position_close_by_scroll_view))
    }

    override fun onCloseRequested() {
        onClosePositionCloseByScreen()
    }

    class EventProcessor(
        private val fragment: PositionCloseByFragment
    ) : DefaultUIEventProcessor() {
        /**
         * Shows the dialog carried by the event through the child fragment manager under a fixed
         * tag. Returning true marks the event as handled.
         */
        override fun onShowDialogFragment(event: ShowDialogFragmentEvent): Boolean {
            event.dialogFragment.show(
                fragment.childFragmentManager, "CloseByConfirmation"
            )
            return true
        }
    }
}
