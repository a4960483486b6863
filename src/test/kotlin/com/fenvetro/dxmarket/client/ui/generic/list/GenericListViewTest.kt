/*
 * Subclasses GenericListView with a row layout, an adapter whose view holder writes the item
 * string into the row, and a click event that carries the item. The test listens on the list's
 * performer, sets two items, builds row 1 through the adapter, and clicks it, expecting one event
 * that carries that row's item.
 */
package com.fenvetro.dxmarket.client.ui.generic.list

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.core.ChartFeatureHost
import app.core.GenericListAdapter
import app.core.ItemsHolder
import app.core.UiEvent
import app.core.UiEventVisitor
import app.core.ViewBinderBase
import com.fenvetro.aurora.mobile.android.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A Fragment-screen list shows its rows from the adapter and posts a row click on its event bus. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class GenericListViewTest {

    /**
     * Passes null attributes to GenericListView. Each override below is one of the hooks the base
     * class calls to build its rows and click events.
     */
    class SymbolList(context: Context) : GenericListView(context, null) {
        override fun getListItemLayoutId() = R.layout.option_item

        override fun createAdapter(listItemLayoutId: Int) =
            object : GenericListAdapter(context, listItemLayoutId, this) {
                override fun createViewHolder(context: Context, view: View, featureHost: ChartFeatureHost) =
                    object : ViewBinderBase(context, view, featureHost) {
                        override fun bind(item: Any?, position: Int) {
                            // Items are assumed to be Strings; anything else would throw a
                            // ClassCastException here.
                            view.findViewById<TextView>(R.id.optionText).text = item as String
                        }
                    }
            }

        override fun createClickEvent(listItem: Any?, position: Int) =
            object : UIListClickedEvent<String>(this, listItem) {
                // Returns false and never uses the visitor, because the test reads the event's
                // item directly.
                override fun dispatch(visitor: UiEventVisitor) = false
            }
    }

    @Test
    fun rowsAreBoundAndAClickReachesTheBusListeners() {
        val list = SymbolList(ApplicationProvider.getApplicationContext())
        val clicks = mutableListOf<UiEvent>()
        // The listener records every event it is given and returns true.
        list.performer.registerListener(ChartFeatureHost { clicks += it; true })
        list.adapter.setData(ItemsHolder(listOf("EURUSD", "GBPUSD")))

        // A null convertView makes the adapter inflate a new row and bind item 1, "GBPUSD".
        val row = list.adapter.getView(1, null, list)
        assertEquals("GBPUSD", row.findViewById<TextView>(R.id.optionText).text.toString())

        // Position 1, id 1: the list builds the event through createClickEvent from the item at
        // that position and posts it to the performer's listeners.
        list.performItemClick(row, 1, 1)
        assertEquals(listOf<Any?>("GBPUSD"), clicks.map { (it as GenericListView.UIListClickedEvent<*>).item })
    }
}
