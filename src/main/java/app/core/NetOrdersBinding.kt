/*
 * Inflates net_orders_widget and looks up its header, count, expand control, body and orders list
 * once. Callers then reach each view through a property instead of repeating the lookups.
 */
package app.core

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenvetro.aurora.mobile.android.R

/** View binding of layout net_orders_widget. */
class NetOrdersBinding private constructor(val root: View) {
    /**
     * Every lookup runs once, when the binding is built, and searches under the inflated root.
     */
    val header: ViewGroup = root.findViewById(R.id.header)
    val title: TextView = root.findViewById(R.id.title)
    val ordersCount: TextView = root.findViewById(R.id.ordersCount)
    val expandCollapseBtn: View = root.findViewById(R.id.expandCollapseBtn)
    val body: ViewGroup = root.findViewById(R.id.body)
    val ordersList: RecyclerView = root.findViewById(R.id.ordersList)

    companion object {
        // With attachToParent true, LayoutInflater adds the view to parent and returns the parent,
        // so root is then the parent itself. With false, parent only supplies layout params.
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            NetOrdersBinding(inflater.inflate(R.layout.net_orders_widget, parent, attachToParent))
    }
}
