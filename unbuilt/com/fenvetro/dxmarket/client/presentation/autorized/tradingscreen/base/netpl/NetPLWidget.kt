/*
 * Shows a position's net P/L header backed by a PositionNetHeaderExchange. Each onStart subscribes
 * to the exchange state, moves it to the main thread and pushes every value into the header view.
 * The subscription is handed to disposeOnStop with the view lifecycle. Once the view exists, the
 * header's close action is forwarded to exchange.close().
 */
package com.fenvetro.dxmarket.client.presentation.autorized.tradingscreen.base.netpl

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.fenvetro.dxmarket.client.common.extensions.rx.disposeOnStop
import com.fenvetro.dxmarket.client.presentation.autorized.portfolio.positions.switchable.base.header.PositionNetHeaderExchange
import com.fenvetro.aurora.mobile.android.R
import com.fenvetro.dxmarket.library.databinding.WidgetNetPlFragmentBinding
import lib.UiSchedulers

class NetPLWidget(private val exchange: PositionNetHeaderExchange) : Fragment(R.layout.widget_net_pl_fragment) {
    
    private val binding by viewBinding(WidgetNetPlFragmentBinding::bind)
    
    override fun onStart() {
        super.onStart()
        // This runs on every start, so it relies on disposeOnStop to end the previous
        // subscription; otherwise repeated start/stop cycles would stack updates onto the same
        // header.
        exchange.state
            .observeOn(UiSchedulers.mainThread())
            .subscribe(binding.positionHeader::update)
            .disposeOnStop(viewLifecycleOwner.lifecycle)
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.positionHeader.setCloseListener {
            exchange.close()
        }
    }
    
}
