/*
 * Shows the details screen for one quote. It wires the trade, favourites and back buttons and a
 * one-click trading view to a QuoteDetailsExchange, then draws the toolbar and one-click state
 * streams onto the views. onViewCreated looks up the views, restores one-click state and sets up
 * the one-click view. onStart hides the support action bar, lets the screen rotate and subscribes
 * through setupActionBar, and onStop disposes that handle. The one-click view's disposables are
 * cleared in onDestroyView, and the one-click component is closed in onDestroy. ActionBarState is
 * the value the toolbar stream delivers to renderActionBar.
 */
package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.details.base

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment

import com.fenvetro.aurora.mobile.android.presentation.utils.hideKeyboard
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.oneclick.OneClickTradingView
import com.fenvetro.dxmarket.client.ui.order.HintBarView

import androidx.core.content.ContextCompat.getColor
import androidx.core.content.ContextCompat.getDrawable
import app.core.LayoutController
import com.fenvetro.aurora.mobile.android.R
import app.core.QuoteDetailsExchange
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.addTo
import app.core.hide
import app.core.setVisible
import app.core.show

/**
 * Every click handler and subscription reaches the program through the exchange's toolbarComponent
 * and oneClickComponent.
 */
class QuoteDetailsFragment constructor(exchange: QuoteDetailsExchange) : Fragment(R.layout.fragment_quote_details) {

    private val exchange: QuoteDetailsExchange = exchange
    private lateinit var tradeButton: TextView
    private lateinit var favorites: ImageButton
    private lateinit var backButton: ImageButton
    private lateinit var oneClickTrading: OneClickTradingView
    private lateinit var instrumentName: TextView
    private lateinit var instrumentDescription: TextView
    /**
     * The notice views are null outside landscape and are reset to null in onDestroyView. Calls
     * made through them while null do nothing.
     */
    private var oneClickNoticeLayout: View? = null
    private var oneClickNoticeText: TextView? = null
    private val layoutController = LayoutController()
    /**
     * Set only in landscape, and, unlike the notice views, not cleared in onDestroyView.
     */
    private var hintBar: HintBarView? = null
    /**
     * Passed to oneClickTrading.setup. It is cleared per view rather than disposed, so the same
     * container serves a recreated view.
     */
    private val disposables = CompositeDisposable()
    /**
     * Holds the composite from setupActionBar between onStart and onStop.
     */
    private var actionBar: Disposable? = null

    override fun onDestroy() {
        super.onDestroy()
        // Runs once for the fragment, after view teardown, so the component lives across view
        // recreation.
        exchange.oneClickComponent.close()
    }

    override fun onDestroyView() {
        oneClickTrading.clearListeners()
        super.onDestroyView()
        // clear() ends the one-click subscriptions made in onViewCreated but leaves the container
        // usable.
        disposables.clear()
        oneClickNoticeLayout = null
        oneClickNoticeText = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Writes the one-click state into the bundle that onViewCreated later reads back through
        // restoreState.
        oneClickTrading.saveState(outState)
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        (activity as AppCompatActivity?)?.supportActionBar?.hide()
        // Unlocks rotation while the screen is visible. onStop restores portrait.
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        // The handle from setupActionBar is disposed in onStop, so each start sets up its
        // listeners and subscriptions once.
        actionBar = setupActionBar()
        // The header and scroll view come from the current view and are null if there is none.
        layoutController
            .setHeader(view?.findViewById(R.id.bottomSheetHeader))
            .setOffset(resources.getDimension(R.dimen.spacingLarge))
            .setScrollView(view?.findViewById<NestedScrollView>(R.id.scrollView))
            .bind()
        super.onStart()
    }

    override fun onStop() {
        // During a rotation isChangingConfigurations is true, so portrait is not forced. Any other
        // stop locks portrait again.
        if (!requireActivity().isChangingConfigurations) {
            requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        actionBar?.dispose()
        layoutController.unbind()
        super.onStop()
        // Runs after super.onStop, and only when a view still exists.
        view?.let(::hideKeyboard)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tradeButton = view.findViewById(R.id.tradeButton)
        favorites = view.findViewById(R.id.favoritesButton)
        backButton = view.findViewById(R.id.backButton)
        oneClickTrading = view.findViewById(R.id.oneClickTrading)
        instrumentName = view.findViewById(R.id.instrumentNameView)
        instrumentDescription = view.findViewById(R.id.instrumentDescriptionView)

        // The notice views and the hint bar are only looked up in landscape orientation
        if (activity?.resources?.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            oneClickNoticeLayout = view.findViewById(R.id.notice_layout)
            oneClickNoticeText = view.findViewById(R.id.notice_text)
            hintBar = view.findViewById(R.id.hint_bar)
        }
        // Tells the toolbar component the screen opened, passing the Configuration orientation
        // constant.
        exchange.toolbarComponent.openTradeScreen(requireActivity().resources.configuration.orientation)
        // Null on a fresh start. Otherwise it holds what the one-click view restored from the
        // bundle.
        val state = savedInstanceState?.let { oneClickTrading.restoreState(it) }
        // The restored state is only shown in the notice when the landscape notice layout exists.
        if (state != null && oneClickNoticeLayout != null) {
            updateOneClickNoticeLayout(state)
        }
        oneClickTrading.setup(exchange.oneClickComponent, disposables, state)
    }

    /**
     * The returned Disposable both removes the three click listeners and ends every stream
     * subscription started here.
     */
    private fun setupActionBar(): Disposable {
        val subscriptions = CompositeDisposable()
        // renderActionBar later replaces or removes this listener according to isTradingOpened, so
        // the latest toolbar state decides whether taps trade.
        tradeButton.setOnClickListener { exchange.toolbarComponent.onTradeClick() }
        favorites.setOnClickListener { exchange.toolbarComponent.onFavoritesClick() }
        backButton.setOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
        Disposables.fromAction {
            favorites.setOnClickListener(null)
            tradeButton.setOnClickListener(null)
            backButton.setOnClickListener(null)
        }.addTo(subscriptions)
        // Copied to a local so the null check tests one read of the mutable field.
        val oneClickNoticeLayout = oneClickNoticeLayout
        if (oneClickNoticeLayout != null) {
            exchange.oneClickComponent.state
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { updateOneClickNoticeLayout(it) }
                .addTo(subscriptions)
        }
        // Only in landscape, where the hint bar was found.
        if (hintBar != null) {
            exchange.oneClickComponent.oneClickData.state
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { state ->
                    hintBar?.text = state.quantityHint
                    // Safe calls are repeated because hintBar is a mutable field read again inside
                    // the lambda.
                    hintBar?.setError(state.errorState)
                }
                .addTo(subscriptions)
        }
        // Subscribed in every orientation. Each emission redraws names, the favourites icon, the
        // trade button and the hint bar.
        exchange.toolbarComponent.state
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { renderActionBar(it) }
            .addTo(subscriptions)
        return subscriptions
    }

    private fun renderActionBar(state: ActionBarState) {
        instrumentName.text = state.instrumentName
        instrumentDescription.text = state.instrumentDescription
        if (state.isInFavorites) {
            favorites.setImageResource(R.drawable.ic_fav_active)
        } else {
            favorites.setImageResource(R.drawable.ic_fav)
        }
        // With trading closed, the button has no listener and shows the disabled colour, so taps
        // do nothing until a state with trading open restores both.
        if (!state.isTradingOpened) {
            tradeButton.setOnClickListener(null)
            tradeButton.setTextColor(getColor(requireContext(), R.color.tradeButtonDisable))
        } else {
            tradeButton.setOnClickListener { exchange.toolbarComponent.onTradeClick() }
            tradeButton.setTextColor(getColor(requireContext(), R.color.tradeButtonEnable))
        }
        // Does nothing in portrait because hintBar stays null.
        hintBar?.let {
            if (state.isHintBarShown) {
                it.show()
            } else {
                it.hide()
            }
        }
    }

    private fun updateOneClickNoticeLayout(state: OneClickTradingView.State) {
        // Visible when one-click is enabled with its header shown, or whenever trading is closed.
        // For example, oneClickEnabled=false with isTradingOpened=false shows the notice, while
        // oneClickEnabled=true, showHeader=false and isTradingOpened=true hides it.
        oneClickNoticeLayout?.setVisible((state.oneClickEnabled && state.showHeader) || !state.isTradingOpened)
        // Open trading gets the blue text, colour and background. Closed trading gets the red set.
        if (state.isTradingOpened) {
            oneClickNoticeText?.text = resources.getText(R.string.QUOTE_DETAILS_LANDSCAPE_NOTICE_BLUE)
            oneClickNoticeText?.setTextColor(requireContext().getColor(R.color.colorNoticeTextBlue))
            oneClickNoticeLayout?.background = getDrawable(requireContext(), R.drawable.bg_notice_blue)
        } else {
            oneClickNoticeText?.text = resources.getText(R.string.QUOTE_DETAILS_LANDSCAPE_NOTICE_RED)
            oneClickNoticeText?.setTextColor(requireContext().getColor(R.color.red))
            oneClickNoticeLayout?.background = getDrawable(requireContext(), R.drawable.bg_notice_red)
        }
    }

    /**
     * A hand-written value type whose equality, hash and text all cover the same five fields.
     */
    class ActionBarState(
        val instrumentName: String,
        val instrumentDescription: String,
        val isTradingOpened: Boolean,
        val isInFavorites: Boolean,
        val isHintBarShown: Boolean
    ) {

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is ActionBarState) {
                return false
            }
            // Two states are equal only when all five fields match.
            return instrumentName == other.instrumentName &&
                instrumentDescription == other.instrumentDescription &&
                isTradingOpened == other.isTradingOpened &&
                isInFavorites == other.isInFavorites &&
                isHintBarShown == other.isHintBarShown
        }

        override fun hashCode(): Int {
            // Folds each field's hash in declaration order with multiplier 31, so states equal
            // under equals share a hash.
            var result = instrumentName.hashCode()
            result = 31 * result + instrumentDescription.hashCode()
            result = 31 * result + isTradingOpened.hashCode()
            result = 31 * result + isInFavorites.hashCode()
            result = 31 * result + isHintBarShown.hashCode()
            return result
        }

        override fun toString(): String {
            // Lists every field as name=value in declaration order.
            return StringBuilder("ActionBarState(")
                .append("instrumentName=").append(instrumentName)
                .append(", instrumentDescription=").append(instrumentDescription)
                .append(", isTradingOpened=").append(isTradingOpened)
                .append(", isInFavorites=").append(isInFavorites)
                .append(", isHintBarShown=").append(isHintBarShown)
                .append(")")
                .toString()
        }
    }
}
