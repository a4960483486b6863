/*
 * Inflates fragment_net_positions_widget and resolves the header, the cash-account area and the
 * positions list once. The widget's code then reads each view through a property instead of
 * searching again.
 */
package app.core

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenvetro.aurora.mobile.android.R

/** View binding of layout fragment_net_positions_widget. */
class NetPositionsWidgetBinding private constructor(val root: View) {
    /**
     * Each lookup runs once, at construction, under the root that inflate returned.
     */
    val header: ViewGroup = root.findViewById(R.id.header)
    val headerTitle: TextView = root.findViewById(R.id.headerTitle)
    val headerSubtitle: TextView = root.findViewById(R.id.headerSubtitle)
    val positionSize: TextView = root.findViewById(R.id.positionSize)
    val positionSideIcon: ImageView = root.findViewById(R.id.positionSideIcon)
    val expandCollapseBtn: View = root.findViewById(R.id.expandCollapseBtn)
    val cashAccountContainer: View = root.findViewById(R.id.cashAccountContainer)
    val cashAccountText: TextView = root.findViewById(R.id.cashAccountText)
    val body: ViewGroup = root.findViewById(R.id.body)
    val positionsList: RecyclerView = root.findViewById(R.id.positionsList)

    companion object {
        // parent may be null; then nothing is attached and the root gets no layout params from a
        // parent. With a parent and attachToParent true, the returned root is the parent itself.
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            NetPositionsWidgetBinding(inflater.inflate(R.layout.fragment_net_positions_widget, parent, attachToParent))
    }
}
