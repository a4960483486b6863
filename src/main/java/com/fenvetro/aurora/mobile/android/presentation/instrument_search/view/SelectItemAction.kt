/*
 * Wraps a callback and one item into a no-argument function that, when invoked, sends an
 * OnFavouritesClick input for that item.
 */
package com.fenvetro.aurora.mobile.android.presentation.instrument_search.view

import com.fenvetro.aurora.mobile.android.presentation.instrument_search.SearchViewModel

class SelectItemAction(
    private val onAction: (SearchViewModel.Input) -> Unit,
    private val item: SearchViewModel.Data.Item
) : () -> Unit {
    override fun invoke() = select()

    fun select() = onAction(SearchViewModel.Input.OnFavouritesClick(item))
}
