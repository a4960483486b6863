/*
 * Hosts the net position details screen and routes the back press, the toolbar navigation click
 * and the controller's results to the two callbacks it is given. createController reads the
 * navigation arguments and sets the selection on the PositionPairMatcher, then passes that holder
 * to NetPositionDetailsViewController. The controller's callback either opens one position's
 * details or closes the screen. The back press and the toolbar click both track a CLOSE navigation
 * event before they leave.
 */
package com.fenvetro.dxmarket.client.ui.autorized.base.position.net.details.base

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.appcompat.widget.Toolbar
import app.core.HiltFragment
import app.core.ColorContentLambda
import app.core.ColorRes
import app.core.IconRes
import app.core.ManagerHolder
import app.core.TitledToolbarConfiguration
import app.core.NavigationEvents
import app.core.NetPositionDetailsFragmentArgs
import app.core.PositionPairMatcher
import com.fenvetro.aurora.mobile.android.R
import app.core.ResultCallback
import app.core.StringResources
import app.core.StudiesViewController
import app.core.bindElevationOnScroll
import app.core.configure
import com.fenvetro.aurora.mobile.android.presentation.notification.Notifier
import com.fenvetro.dxmarket.client.ui.position.net.details.NetPositionDetailsViewController
import com.fenvetro.dxmarket.client.util.AccountModelDataHolder

class NetPositionDetailsFragment constructor(
  private val accountModelDataHolder: AccountModelDataHolder,
  private val netPositionsDataHolder: PositionPairMatcher,
  private val showPositionDetails: ColorContentLambda,
  private val closeNetPositionScreen:  () -> Unit,
) : HiltFragment<Any, Any>() {

    /**
     * This is lateinit, so it must be assigned before createController reads it, or the read
     * throws UninitializedPropertyAccessException.
     */
    lateinit var notifier: Notifier

    override fun getLayoutId(): Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passing the fragment as the LifecycleOwner keeps this callback active only while the
        // fragment is started, and removes it when the fragment is destroyed. Inside the lambda,
        // this is the callback itself.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            handleBackPress(this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        toolbar.configure(TitledToolbarConfiguration(
                title = getString(StringResources.trade_page_title),
                color = ColorRes.toolbar_icon,
                icon = IconRes.toolbar_icon_layers)
            ) {
                // A toolbar navigation click closes the screen through the callback rather than
                // through the activity's back path.
                handleNavigationClick(it)
            }
            .bindElevationOnScroll(view.findViewById(R.id.appbarLayout))
    }

    private fun postCloseEvent() {
        ManagerHolder.registry.track(NavigationEvents.CLOSE)
    }

    private fun handleBackPress(callback: OnBackPressedCallback) {
        postCloseEvent()
        // The callback is disabled before the activity's onBackPressed runs, so the dispatcher
        // does not send the press back here again. The press then falls through to the next
        // handler or the default back behaviour.
        callback.isEnabled = false
        @Suppress("DEPRECATION")
        requireActivity().onBackPressed()
    }

    private fun handleNavigationClick(view: View) {
        postCloseEvent()
        closeNetPositionScreen.invoke()
    }

    override fun createController(): StudiesViewController {
        // requireArguments throws IllegalStateException if the fragment was created without
        // arguments.
        val netPositionDetailsFragmentArgs =
            NetPositionDetailsFragmentArgs.fromBundle(requireArguments())

        // The selection is set before the controller is constructed, so the controller receives a
        // holder already pointed at this account and code.
        netPositionsDataHolder.setSelection(
            netPositionDetailsFragmentArgs.accountId,
            netPositionDetailsFragmentArgs.code
        )

        return NetPositionDetailsViewController(
            activity,
            netPositionsDataHolder,
            accountModelDataHolder,
            notifier,
            object : ResultCallback {
                // Forwards the chosen position's id, code and symbol unchanged to
                // showPositionDetails.
                override fun onResult(positionId: Int, code: String, instrumentSymbol: String) {
                    showPositionDetails.invoke(positionId, code, instrumentSymbol)
                }

                // Closes the screen without tracking the CLOSE event that the back and navigation
                // paths send.
                override fun onComplete() {
                    closeNetPositionScreen.invoke()
                }
            })
    }
}
