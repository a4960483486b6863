/*
 * Fragment that shows a net P/L header driven by NetHeaderViewModel. It listens to the view
 * model's state stream only between onStart and onStop and binds each emitted state into the
 * header view. It also forwards the header's close action back to the view model's onAction.
 */
package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.netpl

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import by.kirich1409.viewbindingdelegate.viewBinding

import com.fenvetro.dxmarket.client.ui.autorized.portfolio.positions.switchable.base.header.NetHeaderViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import com.fenvetro.aurora.mobile.android.R
import app.core.WidgetNetPlFragmentBinding

class NetPLWidget(
    private val exchange: NetHeaderViewModel
) : Fragment(R.layout.widget_net_pl_fragment) {

    /**
     * Resolved from the fragment's view, so it may be used only while that view exists, which
     * holds in onViewCreated, onStart and onStop.
     */
    private val binding: WidgetNetPlFragmentBinding by viewBinding(WidgetNetPlFragmentBinding::bind)
    private var subscription: Disposable? = null

    override fun onStart() {
        super.onStart()
        // Results are moved to the main thread because update touches views. The subscription is
        // disposed in onStop, so each restart subscribes once again.
        subscription = exchange.state
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(binding.header::bindState)
    }

    override fun onStop() {
        // Safe call because nothing is stored if onStart did not run; disposing before
        // super.onStop stops state delivery first.
        subscription?.dispose()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set again each time the view is created, so a recreated view gets its own listener.
        binding.header.setCloseListener {
            exchange.onAction() }
    }

}
