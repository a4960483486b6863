package com.fenvetro.aurora.mobile.android.repos.order.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * Parcelable pair of an [OrderGroupData] and the name of its instrument
 *
 * @property orderGroupData particular order group data
 * @property instrumentName instrument name related to this order group data
 */
@Parcelize
data class CancellationOrderGroupData(
    val orderGroupData: OrderGroupData,
    val instrumentName: String
) : Parcelable
