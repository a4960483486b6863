/*
 * Hosts the net position details screen. It reads the position from its arguments, selects it in
 * the shared net positions holder and hands both holders to a view controller. Controller
 * callbacks are forwarded to the two lambdas from the constructor. A back press first posts a
 * close event on the event bus.
 */
package com.fenvetro.dxmarket.client.presentation.autorized.base.position.net.details.base

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import com.fenvetro.dxmarket.client.common.util.AccountModelDataHolder
import com.fenvetro.dxmarket.client.presentation.position.net.details.NetPositionDetailsViewController
import app.core.AppColors
import shared.Arguments
import shared.BaseControllerFragment
import shared.EventBus
import app.core.NavigationIds
import shared.NetPositionDetailsCallbacks
import shared.NetPositionEvents
import shared.NetPositionsDataHolder
import app.core.StringRes
import shared.ViewController
import shared.setToolbarTitle

internal class NetPositionDetailsFragment(
    private val accountModelDataHolder: AccountModelDataHolder,
    private val netPositionsDataHolder: NetPositionsDataHolder,
    private val showPositionDetails: (positionId: Int, code: String, instrumentSymbol: String) -> Unit,
    private val closeNetPositionScreen: () -> Unit
) : BaseControllerFragment<Any, Any>() {

    override fun createController(): ViewController {
        // requireArguments throws IllegalStateException when the fragment has no arguments.
        val args = NetPositionDetailsArguments.fromBundle(requireArguments())
        // The select call runs before the controller is built, and the controller then receives
        // this same holder.
        netPositionsDataHolder.select(args.positionId, args.code)
        return NetPositionDetailsViewController(
            activity,
            netPositionsDataHolder,
            accountModelDataHolder,
            object : NetPositionDetailsCallbacks {
                override fun openPositionDetails(positionId: Int, code: String, instrumentSymbol: String) {
                    showPositionDetails(positionId, code, instrumentSymbol)
                }

                override fun close() {
                    closeNetPositionScreen()
                }
            }
        )
    }

    private fun postCloseEvent() = EventBus.getDefault().post(NetPositionEvents.closeScreen)

    override fun getContentLayoutId(): Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with this fragment as lifecycle owner, so the callback is active only while
        // the fragment is at least started and is removed when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            postCloseEvent()
            // Disabling the callback before calling onBackPressed lets the dispatcher pass the
            // press on to the next handler. If it stayed enabled, this block would run again.
            isEnabled = false
            requireActivity().onBackPressed()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToolbarTitle(Arguments(getString(StringRes.net_position_details_title), AppColors.net_position_details_toolbar_color))
        initToolbar(view.findViewById(NavigationIds.toolbar))
    }
}
