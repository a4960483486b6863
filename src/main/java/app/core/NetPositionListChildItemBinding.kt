/*
 * Inflates net_position_list_child_item and resolves the row's text fields, side icon and close
 * button once. It exposes them as properties, and getRoot returns the view given to the
 * constructor, as ViewBinding requires.
 */
package app.core

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.fenvetro.aurora.mobile.android.R

/** View binding of layout net_position_list_child_item: one position of a net position. */
class NetPositionListChildItemBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * All lookups run once at construction, against the view that inflate returned.
     */
    val instrumentSymbol: TextView = rootView.findViewById(R.id.instrumentSymbol)
    val positionSide: TextView = rootView.findViewById(R.id.positionSide)
    val positionSize: TextView = rootView.findViewById(R.id.positionSize)
    val positionSideIcon: ImageView = rootView.findViewById(R.id.positionSideIcon)
    val positionAveragePrice: TextView = rootView.findViewById(R.id.positionAveragePrice)
    val positionOpenPl: TextView = rootView.findViewById(R.id.positionOpenPl)
    val positionSlTpText: TextView = rootView.findViewById(R.id.positionSlTpText)
    val positionCloseButton: View = rootView.findViewById(R.id.positionCloseButton)

    /**
     * This is the view inflate returned; with attachToParent true that is the parent container,
     * not the row.
     */
    override fun getRoot(): View = rootView

    companion object {
        /**
         * Unlike the widget bindings, parent is non-null here, so a caller must always supply the
         * list's container.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean) =
            NetPositionListChildItemBinding(inflater.inflate(R.layout.net_position_list_child_item, parent, attachToParent))
    }
}
