/*
 * Parcelable record of one watchlist's display name, active flag and type, with id defaulting to 0
 * when omitted.
 */
package com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base

import android.os.Parcelable
import androidx.annotation.Keep
import com.fenvetro.dxmarket.client.transport.watchlist.WatchlistType
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class WatchlistScreenData(
    val name: String,
    val isActive: Boolean,
    val type: WatchlistType,
    val id: Int = 0
) : Parcelable
