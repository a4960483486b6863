/*
 * Exception with a fixed default message for a watchlist whose name is already taken.
 */
package com.fenvetro.dxmarket.client.presentation.autorized.watchlist.aggregated.base.utils

class NameNotUniqueException(
    message: String = "Watchlist was not created - watchlist name must be unique",
) : RuntimeException(message) {
    companion object
}
