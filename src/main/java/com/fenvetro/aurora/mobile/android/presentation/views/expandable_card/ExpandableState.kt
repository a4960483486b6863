/*
 * Holds one expand/collapse flag in a Compose mutable state, so composables that read isExpanded
 * recompose when setExpanded or toggle change it. The Saver persists only that Boolean and builds
 * a new ExpandableState on restore, which lets rememberSaveable keep the flag across recreation.
 * The key-less helper draws a random key once per composition and passes it on as the
 * rememberSaveable input.
 */
package com.fenvetro.aurora.mobile.android.presentation.views.expandable_card

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import java.util.Random


class ExpandableState constructor(
    expanded: Boolean
) {

    private val state = mutableStateOf(expanded)

    val isExpanded: Boolean
        get() = state.value

    fun setExpanded(value: Boolean) {
        state.value = value
    }

    fun toggle() {
        setExpanded(!isExpanded)
    }

    override fun toString(): String {
        return "ExpandableState(isExpanded=$isExpanded)"
    }

    companion object {
        val Saver: Saver<ExpandableState, *> = Saver(
            save = {
                it.isExpanded
            },
            restore = {
                ExpandableState(it)
            }
        )
    }
}

@Composable
fun rememberExpandableListState(): ExpandableListState {
    return remember {
        ExpandableListState()
    }
}

@Composable
fun rememberExpandableState(expanded: Boolean = false): ExpandableState {
    // Remembered so the random key stays fixed across recompositions; a new key on every pass
    // would make rememberSaveable rebuild the state, and reset the flag, each time.
    val key = remember {
        "${ExpandableStateKey}_${Random().nextLong()}"
    }
    return rememberExpandableState(key, expanded)
}

@Composable
fun rememberExpandableState(
    key: Any,
    expanded: Boolean = false,
): ExpandableState = rememberSaveable(
    key,
    saver = ExpandableState.Saver,
    init = { ExpandableState(expanded) }
)

private const val ExpandableStateKey = "expandable_state_key"
