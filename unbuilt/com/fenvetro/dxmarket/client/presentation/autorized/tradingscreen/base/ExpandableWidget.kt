/*
 * Provides a fragment base that shows or hides a body view with a fade-and-slide animation
 * whenever a shared expand/collapse state changes. Subclasses bind the header, body and button
 * views. From onStart the widget subscribes to exchange.state, and each emission animates the body
 * and rewires header and button clicks to request the opposite state through exchange. The
 * subscription is disposed with the view lifecycle. The open onExpand and onCollapse hooks let
 * subclasses change what a click does.
 */
package com.fenvetro.dxmarket.client.presentation.autorized.tradingscreen.base

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import com.fenvetro.dxmarket.client.common.extensions.rx.disposeOnLifecycle
import shared.DimensionUtils
import shared.ExpandableExchange

internal abstract class ExpandableWidget(@LayoutRes layoutResId: Int,
                                         private val exchange: ExpandableExchange) : Fragment(layoutResId) {

    private var widgetHeader: ViewGroup? = null
    private var widgetBody: ViewGroup? = null
    private var expandCollapseButton: View? = null

    /**
     * Bind views before a state is emitted; updateHeader does nothing while the button or header
     * is unbound.
     */
    fun bindExpandCollapseButton(view: View) {
        expandCollapseButton = view
    }

    fun bindBody(body: ViewGroup) {
        widgetBody = body
    }

    fun bindHeader(header: ViewGroup) {
        widgetHeader = header
    }

    /**
     * Subclasses may override this, but a click only reaches exchange if super is called.
     */
    protected open fun onExpand() {
        exchange.expand()
    }

    protected open fun onCollapse() {
        exchange.collapse()
    }

    /**
     * Reads resources from the host, so the fragment must be attached.
     */
    fun dpToPx(dp: Int) = DimensionUtils.toPx(dp, resources)

    private fun animateBody(isExpand: Boolean) {
        // No-op when no body is bound. Expanding fades from 0 to 1 while moving to -6dp;
        // collapsing fades from 1 to 0 while moving to -50dp, both over 300 ms.
        widgetBody?.apply {
            alpha = if (isExpand) 0f else 1f
            animate()
                    .apply {
                        translationY(dpToPx(if (isExpand) -6 else -50))
                        interpolator = AccelerateDecelerateInterpolator()
                        duration = 300L
                        alpha(if (isExpand) 1.0f else 0.0f)
                        // Clearing first replaces any listener left on this view's animator by an
                        // earlier run, so only this run's isExpand decides the final visibility.
                        setListener(null)
                        setListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                super.onAnimationEnd(animation)
                                // Collapse ends GONE so the body takes no space; on expand the
                                // body is already visible from onAnimationStart. Focus is
                                // requested in both cases.
                                widgetBody?.visibility = if (isExpand) View.VISIBLE else View.GONE
                                widgetBody?.requestFocus()
                            }
                            override fun onAnimationStart(animation: Animator) {
                                super.onAnimationStart(animation)
                                // Made visible at the start of an expand so the fade-in can be
                                // seen.
                                if(isExpand)
                                    widgetBody?.visibility = View.VISIBLE
                            }
                        })
                    }
        }
    }

    private fun updateHeader(state: ExpandableExchange.State) {
        if (expandCollapseButton == null || widgetHeader == null) return
        // Fixed from this emission's state: Expanded maps to onCollapse and any other state to
        // onExpand, so every later emission has to rebind it.
        val onClickAction: () -> Unit = if (state == ExpandableExchange.State.Expanded) this::onCollapse else this::onExpand
        widgetHeader!!.setOnClickListener(null)
        expandCollapseButton!!.setOnClickListener(null)
        widgetHeader!!.setOnClickListener { _ ->
            onClickAction()
        }
        expandCollapseButton!!.setOnClickListener { _ ->
            onClickAction()
        }
        // Selected only while Expanded, so the button's appearance can follow the state.
        expandCollapseButton!!.isSelected = state == ExpandableExchange.State.Expanded
    }

    override fun onStart() {
        super.onStart()
        // A new subscription is made on each start and is tied to the view lifecycle for disposal.
        exchange.state.subscribe {
            animateBody(it == ExpandableExchange.State.Expanded)
            updateHeader(it)
        }.disposeOnLifecycle(viewLifecycleOwner.lifecycle)
    }
}
