package app.core

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.fenvetro.aurora.mobile.android.presentation.views.expandable_card.ExpandableState

/**
 * Expanded state of each card of a list, kept per item, and the toolbar's expand-all switch over
 * a list of items.
 */
class ExpandableToggle {
    private val states = mutableMapOf<Any, ExpandableState>()

    fun stateOf(item: Any): ExpandableState = states.getOrPut(item) { ExpandableState(false) }

    fun Item(item: Any) {
        stateOf(item)
    }

    fun allExpanded(items: List<Any>): Boolean = items.isNotEmpty() && items.all { stateOf(it).isExpanded }

    fun toggle(items: List<Any>) {
        val expand = !allExpanded(items)
        items.forEach { stateOf(it).setExpanded(expand) }
    }
}

@Composable
fun rememberExpandableToggle(): ExpandableToggle = remember { ExpandableToggle() }
