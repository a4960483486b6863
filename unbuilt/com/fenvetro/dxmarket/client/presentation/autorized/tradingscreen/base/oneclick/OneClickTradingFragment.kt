/*
 * Builds a OneClickTradingView in code and binds it to the exchange. It shows each error the
 * exchange emits as a message. Both subscriptions are tied to the view lifecycle's destroy.
 */
package com.fenvetro.dxmarket.client.presentation.autorized.tradingscreen.base.oneclick

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.fenvetro.dxmarket.client.common.extensions.rx.disposeOnDestroy
import lib.ErrorMessage
import lib.UiSchedulers
import lib.showMessage

class OneClickTradingFragment(
        private val exchange: OneClickTradingExchange
) : Fragment() {
    
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        val view = OneClickTradingView(requireContext())
        // bind returns a subscription handle, which is disposed together with the view rather than
        // the fragment.
        view.bind(exchange).disposeOnDestroy(viewLifecycleOwner.lifecycle)
        exchange
                .getError()
                .subscribeOn(UiSchedulers.mainThread())
                .subscribe { showMessage(ErrorMessage(it)) }
                .disposeOnDestroy(viewLifecycleOwner.lifecycle)
        return view
    }
    
}
