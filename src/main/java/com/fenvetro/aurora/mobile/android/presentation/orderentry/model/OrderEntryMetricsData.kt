/*
 * Carries an order's trade fee, total spend and currency across Parcel boundaries using
 * hand-written Parcelable code, so writeToParcel and CREATOR must agree on the same field order.
 */
package com.fenvetro.aurora.mobile.android.presentation.orderentry.model

import android.os.Parcel
import android.os.Parcelable
import com.fenvetro.aurora.mobile.android.repos.account.model.CurrencyData
import com.fenvetro.dxmarket.client.transport.base.ClientDecimal
import kotlinx.parcelize.parcelableCreator

data class OrderEntryMetricsData(
    val tradeFee: ClientDecimal,
    val totalSpend: ClientDecimal,
    val currency: CurrencyData,
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order (tradeFee, totalSpend, currency) must match the reads in createFromParcel,
     * or each field is read from the wrong bytes.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(tradeFee, flags)
        dest.writeParcelable(totalSpend, flags)
        // Currency is written inline with no class header, so it is read back directly through its
        // creator rather than through readParcelable.
        currency.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<OrderEntryMetricsData> {
        override fun createFromParcel(parcel: Parcel): OrderEntryMetricsData {
            return OrderEntryMetricsData(
                tradeFee = parcel.readParcelable(OrderEntryMetricsData::class.java.classLoader),
                totalSpend = parcel.readParcelable(OrderEntryMetricsData::class.java.classLoader),
                currency = parcelableCreator<CurrencyData>().createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<OrderEntryMetricsData?> {
            return arrayOfNulls(size)
        }
    }
}
