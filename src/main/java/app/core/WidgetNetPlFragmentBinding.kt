/*
 * Wraps an inflated widget_net_pl_fragment root and resolves its header view once, when bind
 * builds the binding.
 */
package app.core

import android.view.View
import androidx.viewbinding.ViewBinding
import com.fenvetro.aurora.mobile.android.R
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.positions.switchable.base.header.PositionNetHeaderView

/** View binding of layout widget_net_pl_fragment. */
class WidgetNetPlFragmentBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * Resolved once at construction, so later reads need no lookup.
     */
    val header: PositionNetHeaderView = rootView.findViewById(R.id.header)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = WidgetNetPlFragmentBinding(view)
    }
}
