/*
 * Runs the quote details screen by linking a toolbar to the presenter's toolbar and one-click
 * exchanges. onViewCreated reports the current orientation, builds the toolbar and restores any
 * saved one-click state. onStart unlocks orientation, wires the toolbar through setupToolbar and
 * sets up the scroll view. onStop locks portrait, closes the one-click exchange and clears the
 * toolbar. The toolbar field must be set in onViewCreated before onStart runs.
 */
package com.fenvetro.dxmarket.client.presentation.autorized.tradingscreen.details.base

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.widget.NestedScrollView
import com.fenvetro.dxmarket.client.common.extensions.rx.bindToLifecycle
import com.fenvetro.dxmarket.client.presentation.autorized.tradingscreen.base.oneclick.OneClickTradingView
import com.fenvetro.dxmarket.client.presentation.autorized.tradingscreen.base.toolbar.QuoteDetailsToolbar
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import q.BaseFragment
import q.FunctionDisposable
import app.core.LayoutIds
import app.core.NavigationIds
import q.QuoteDetailsPresenter
import q.clearToolbar
import q.showToolbar

@StabilityInferred(parameters = 0)
class QuoteDetailsFragment(private val exchange: QuoteDetailsPresenter) : BaseFragment(LayoutIds.fragmentQuoteDetails) {

    private lateinit var toolbar: QuoteDetailsToolbar

    /**
     * One-click state restored from the saved bundle and later passed to bind in setupToolbar; it
     * is null on first creation or when the toolbar has no one-click view.
     */
    private var tradingState: OneClickTradingView.State? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        exchange.toolbarExchange().onOrientationChanged(requireActivity().resources.configuration.orientation)
        toolbar = QuoteDetailsToolbar(requireContext()) { exchange.toolbarExchange().primaryAction() }
        // restoreState runs only when a saved bundle exists.
        tradingState = savedInstanceState?.let { toolbar.oneClickView?.restoreState(savedInstanceState) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // onSaveInstanceState can run before onViewCreated has assigned toolbar, and reading it
        // then would throw UninitializedPropertyAccessException.
        if (::toolbar.isInitialized) {
            toolbar.oneClickView?.saveState(outState)
        }
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        setupToolbar().bindToLifecycle(viewLifecycleOwner.lifecycle)
        setupScrollView(view?.findViewById<NestedScrollView>(NavigationIds.scrollView))
        super.onStart()
    }

    override fun onStop() {
        // Portrait is forced while the screen is stopped; onStart sets the orientation back to
        // unspecified.
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        exchange.oneClickExchange().close()
        super.onStop()
        clearToolbar()
    }

    fun setupToolbar(): Disposable {
        val disposables = CompositeDisposable()
        toolbar.tradeButton.setOnClickListener { exchange.toolbarExchange().primaryAction() }
        // Drops the click listener once the subscriptions are disposed.
        FunctionDisposable {
            toolbar.tradeButton.setOnClickListener(null)
        }.addTo(disposables)
        toolbar.favoritesButton.setOnClickListener { exchange.toolbarExchange().secondaryAction() }
        // Without a one-click view, nothing is bound or added to the composite.
        toolbar.oneClickView?.bind(exchange.oneClickExchange(), tradingState)?.addTo(disposables)

        // Updates are moved to the main thread because bindState changes views.
        exchange.toolbarExchange().state
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(toolbar::bindState)
            .addTo(disposables)
        showToolbar(toolbar)
        // Disposing this composite ends the state subscription and the one-click binding, and
        // clears the trade button listener.
        return disposables
    }

}
