/*
 * Shows card content states in a two-column grid. The init block inflates the layout into this
 * view and wires its RecyclerView to the divider decoration, the grid manager and CardAdapter.
 * setCardContents then feeds each new list to that adapter.
 */
package com.fenvetro.dxmarket.client.ui.autorized.base

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.AppResourceIds
import app.core.DrawableDecoration
import app.core.IconRes
import app.core.LayoutIds
import com.fenvetro.dxmarket.client.ui.autorized.base.position.details.CardAdapter
import com.fenvetro.dxmarket.client.ui.autorized.base.position.details.CardContentState

class CardContentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val adapter: CardAdapter = CardAdapter()
    private val decoration: DrawableDecoration
    private val recyclerView: RecyclerView
    private val layoutManager = GridLayoutManager(context, 2)

    fun setCardContents(listOfCardContent: List<Any>) {
        // Each element is cast to CardContentState, so an element of any other type throws
        // ClassCastException.
        adapter.submitList(listOfCardContent.map { it as CardContentState })
    }

    /**
     * Kotlin runs initializers and init blocks in declaration order, so adapter and layoutManager
     * are already set here.
     */
    init {
        val divider = ContextCompat.getDrawable(context, IconRes.listDivider)!!
        decoration = DrawableDecoration(divider)
        recyclerView = LayoutInflater.from(context)
            .inflate(LayoutIds.cardContentView, this, true)
            .findViewById<RecyclerView>(AppResourceIds.recyclerView)
        recyclerView.addItemDecoration(decoration)
        recyclerView.run {
            isNestedScrollingEnabled = false
            // The qualified this is needed because inside run the bare names mean the
            // RecyclerView's own properties.
            layoutManager = this@CardContentView.layoutManager
            adapter = this@CardContentView.adapter
        }
        layoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            // Each item takes one of the two spans, so five items fill three rows.
            override fun getSpanSize(position: Int): Int = 1
        })
    }
}
