/*
 * Base fragment for a widget whose body expands and collapses with a ScreenController's state.
 * From onStart to onStop it follows exchange.state, and each state animates the body and rewires
 * the header and button clicks. Subclasses hand over the header, button and body views through the
 * internal setters, and any step whose views are not yet set is skipped for that state. Clicks
 * call onExpand or onCollapse, which by default ask the controller to load or reset.
 */
package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import app.core.ScreenController
import app.core.toPx
import io.reactivex.disposables.Disposable

abstract class ExpandableWidget(@LayoutRes layoutId: Int, private val exchange: ScreenController) : Fragment(layoutId) {
    private lateinit var widgetHeader: ViewGroup
    private lateinit var expandCollapseButton: View
    private lateinit var widgetBody: ViewGroup
    private var stateSubscription: Disposable? = null

    override fun onStart() {
        super.onStart()
        // The subscription lasts until onStop, so a restart does not add a second one.
        stateSubscription = exchange.state.subscribe(this::onStateChanged)
    }

    override fun onStop() {
        stateSubscription?.dispose()
        super.onStop()
    }

    private fun onStateChanged(state: ScreenController.ScreenState) {
        // Empty is treated as the expanded state, so it fades the body in, while Idle fades it
        // out.
        animateBody(state == ScreenController.ScreenState.Empty)
        updateHeader(state)
    }


    /**
     * Goes through the fragment's resources, so it needs the fragment attached to a context.
     */
    private fun dpToPx(dp: Int) = dp.toPx(resources).toFloat()

    /**
     * Overrides replace the controller call unless they call super, and the same holds for
     * onExpand.
     */
    protected open fun onCollapse() {
        exchange.reset()
    }

    protected open fun onExpand() {
        exchange.load()
    }

    internal fun setExpandCollapseButton(view: View) {
        expandCollapseButton = view
    }

    internal fun setWidgetBody(body: ViewGroup) {
        widgetBody = body
    }

    internal fun setWidgetHeader(header: ViewGroup) {
        widgetHeader = header
    }

    /**
     * Snaps alpha to its start value, then animates it to the other end over 300 ms with
     * ease-in-out. Expanding goes from 0 to 1 while sliding to -6 dp, and collapsing goes from 1
     * to 0 while sliding to -50 dp. The listener switches visibility at the start and end.
     */
    private fun animateBody(expandMode: Boolean) {
        if (!::widgetBody.isInitialized) return
        val body = widgetBody

        body.alpha = if (expandMode) 0F else 1F
        body.animate()
                .translationY(if (expandMode) dpToPx(-6) else dpToPx(-50))
                .setInterpolator(AccelerateDecelerateInterpolator())
                .setDuration(300)
                .alpha(if (expandMode) 1F else 0F)
                .setListener(null)
                .setListener(ExpandAnimatorListener(expandMode, this))
    }

    private fun updateHeader(state: ScreenController.ScreenState) {
        if (!::expandCollapseButton.isInitialized || !::widgetHeader.isInitialized) return
        val header = widgetHeader
        val button = expandCollapseButton
        // The when has no else branch, so Idle and Empty are all the states; Idle clicks expand
        // and Empty clicks collapse.
        val listener = when (state) {
            ScreenController.ScreenState.Idle -> this::onExpand
            ScreenController.ScreenState.Empty -> this::onCollapse
        }
        header.setOnClickListener(null)
        button.setOnClickListener(null)
        header.setOnClickListener { listener() }
        button.setOnClickListener { listener() }
        // Selected exactly while the body is shown as expanded.
        button.isSelected = state == ScreenController.ScreenState.Empty
    }

    /**
     * Holds the widget so it can reach the private body. animateBody only starts an animation once
     * the body is set, so these callbacks can read it.
     */
    private class ExpandAnimatorListener(private val expanded: Boolean,
                                         private val widget: ExpandableWidget) : AnimatorListenerAdapter() {

        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            // A collapsed body ends as GONE, so it takes no layout space after fading out.
            widget.widgetBody.visibility = if (expanded) View.VISIBLE else View.GONE
            val body = widget.widgetBody
            body.requestFocus()
        }

        override fun onAnimationStart(animation: Animator) {
            super.onAnimationStart(animation)
            // An expanding body may still be GONE from the last collapse, so it is made visible
            // before the fade-in runs.
            if (expanded) {
                val body = widget.widgetBody
                body.visibility = View.VISIBLE
            }
        }
    }
}
