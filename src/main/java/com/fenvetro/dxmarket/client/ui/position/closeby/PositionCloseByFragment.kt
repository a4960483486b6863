/*
 * Hosts the close-by screen for a position. createController reads the navigation arguments and
 * loads the account id, instrument symbol and code into the details state. It then builds
 * PositionCloseByViewController over that state. UI events reaching handleEvent go to the nested
 * EventProcessor, which shows dialog fragments as children of this fragment. Toolbar navigation
 * goes up through the parent's nav controller, while onCloseRequested runs the injected close
 * callback.
 */
package com.fenvetro.dxmarket.client.ui.position.closeby

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.findNavController
import app.core.AppResourceIds
import app.core.HiltFragmentBase
import app.core.PositionCloseByFragmentArgs
import app.core.PositionCloseByView
import app.core.PositionDetailsState
import app.core.StringResources
import app.core.StudiesViewController
import app.core.ToolbarConfig
import app.core.UiEvent
import app.core.bindElevationOnScroll
import app.core.configure
import com.fenvetro.aurora.mobile.android.presentation.notification.Notifier
import com.fenvetro.dxmarket.client.ui.generic.event.DefaultUIEventProcessor
import com.fenvetro.dxmarket.client.ui.order.editor.event.ShowDialogFragmentEvent
import com.fenvetro.dxmarket.client.util.AccountModelDataHolder

class PositionCloseByFragment(
    private val positionDetailsDataHolder: PositionDetailsState,
    private val accountModelDataHolder: AccountModelDataHolder,
    private val onClosePositionCloseByScreen: () -> Unit
) : HiltFragmentBase<Any?, Any?>(), PositionCloseByView {
    /**
     * Created together with the fragment and holding a reference to it, so it can reach
     * childFragmentManager when a dialog event arrives.
     */
    private val eventProcessor = EventProcessor(this)

    lateinit var notifier: Notifier

    /**
     * Returns the processor's answer, and only ShowDialogFragmentEvent is overridden here. Every
     * other event gets DefaultUIEventProcessor's handling.
     */
    override fun handleEvent(event: UiEvent): Boolean = event.dispatch(eventProcessor)

    override fun getLayoutId(): Int = 0

    override fun onCloseRequested() {
        onClosePositionCloseByScreen.invoke()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Toolbar>(AppResourceIds.position_close_by_toolbar).also {
            // The safe calls make the navigation click do nothing when there is no parent
            // fragment.
            it.configure(ToolbarConfig(title = getString(StringResources.position_close_by_title))) { _ ->
                    parentFragment?.findNavController()?.navigateUp()
                }
                .bindElevationOnScroll(view.findViewById(AppResourceIds.position_close_by_scroll))
        }
    }

    override fun createController(): StudiesViewController {
        // requireArguments throws if the fragment was created without an arguments bundle.
        val args = PositionCloseByFragmentArgs.fromBundle(requireArguments())
        // Fills the details state before the controller is built, so the controller starts from
        // the requested position.
        positionDetailsDataHolder.updateDetails(args.accountId, args.instrumentSymbol, args.code)
        return PositionCloseByViewController(activity, this, positionDetailsDataHolder, accountModelDataHolder, notifier)
    }

    class EventProcessor(private val fragment: PositionCloseByFragment) : DefaultUIEventProcessor() {
        override fun onShowDialogFragment(event: ShowDialogFragmentEvent): Boolean {
            // All confirmation dialogs share this tag, and returning true marks the event as
            // handled.
            event.fragment.show(fragment.childFragmentManager, "CloseByConfirmation")
            return true
        }
    }
}
