/*
 * Wraps a callback and one item into a no-argument function that, when invoked, sends an
 * OnRecentSearchesItemClick input for that item.
 */
package com.fenvetro.aurora.mobile.android.presentation.instrument_search.view

import com.fenvetro.aurora.mobile.android.presentation.instrument_search.SearchViewModel

class RemoveItemAction(
    private val onAction: (SearchViewModel.Input) -> Unit,
    private val item: SearchViewModel.Data.Item
) : () -> Unit {
    override fun invoke() = remove()

    fun remove() = onAction(SearchViewModel.Input.OnRecentSearchesItemClick(item))
}
