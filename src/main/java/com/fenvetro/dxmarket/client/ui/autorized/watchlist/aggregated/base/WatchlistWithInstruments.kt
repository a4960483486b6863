/*
 * Parcelable pairing of a watchlist's screen data with its instruments, held as plain strings.
 */
package com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class WatchlistWithInstruments(
    val watchlist: WatchlistScreenData,
    val instruments: List<String>
) : Parcelable
