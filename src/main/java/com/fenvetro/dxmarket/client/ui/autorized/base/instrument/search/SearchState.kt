/*
 * Closed set of four singleton phases that a search can be in.
 */
package com.fenvetro.dxmarket.client.ui.autorized.base.instrument.search

sealed class SearchState {
    object Initial : SearchState()
    object Progress : SearchState()
    object Failure : SearchState()
    object Done : SearchState()
}
