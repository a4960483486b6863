/*
 * Serializable pair linking a watchlist id to its sort position.
 */
package com.fenvetro.dxmarket.client.presentation.autorized.watchlist.aggregated.data

import java.io.Serializable

data class WatchlistSortingDescriptor(
    val id: Int,
    val sortPosition: Int,
) : Serializable
