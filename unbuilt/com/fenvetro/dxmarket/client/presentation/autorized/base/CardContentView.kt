/*
 * Shows a list of cards in a two-column grid whose span rule depends on the list it was last
 * given. Property initializers run in declaration order, so the adapter, the grid manager and the
 * divider decoration exist before the inflated RecyclerView is configured with them. submitCards
 * then replaces the span lookup and passes the same list to the adapter.
 */
package com.fenvetro.dxmarket.client.presentation.autorized.base

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenvetro.dxmarket.client.presentation.autorized.base.position.details.CardAdapter
import q.DrawableIds
import q.DrawableItemDecoration
import app.core.LayoutIds
import app.core.NavigationIds
import q.SpanRules

@StabilityInferred(parameters = 0)
internal class CardContentView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defaultStyle: Int = 0
) : ConstraintLayout(context, attributeSet, defaultStyle) {

    private val cardAdapter = CardAdapter()
    private val layoutManager = GridLayoutManager(context, SPAN_COUNT)
    private val itemDecoration: DrawableItemDecoration =
        ContextCompat.getDrawable(context, DrawableIds.cardDivider)!!.let(::DrawableItemDecoration)
    /**
     * Inflating with attachToRoot set to true returns this view itself, so the lookup searches the
     * layout that was just attached.
     */
    private val recyclerView: RecyclerView =
        LayoutInflater.from(context).inflate(LayoutIds.cardContent, this, true)
            .findViewById<RecyclerView>(NavigationIds.recyclerView)
            .apply {
                addItemDecoration(itemDecoration)
                isNestedScrollingEnabled = false
                layoutManager = this@CardContentView.layoutManager
                adapter = cardAdapter
            }

    fun submitCards(listOfCardContent: List<CardContent>) {
        // The lookup keeps its own reference to this list, so it must be replaced on every submit
        // or span sizes would follow the size of an older list.
        layoutManager.spanSizeLookup = CardSpanSizeLookup(listOfCardContent)
        cardAdapter.submitList(listOfCardContent)
    }

    private class CardSpanSizeLookup(private val listOfCardContent: List<CardContent>) : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            val size = listOfCardContent.size
            // For larger allowed lists the card at position 2 takes the whole row
            return when {
                // Example: with five cards and SpanRules allowing five, position 2 fills both
                // columns, giving rows [0,1], [2], [3,4]; with four or fewer cards every item
                // takes one column.
                size > 4 && SpanRules.isSpanAllowed(size) && position == 2 -> SPAN_COUNT
                else -> 1
            }
        }

    }

    companion object {
        private const val SPAN_COUNT = 2
    }

}
