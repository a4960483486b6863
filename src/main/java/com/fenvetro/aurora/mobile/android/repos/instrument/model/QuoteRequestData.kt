/*
 * Carries a quote request across Android components as a Parcelable: a symbol plus an optional
 * quantity and lot size as ClientDecimal. Equality, hashing and toString cover all three fields.
 * The decimals go through writeParcelable, so ClientDecimal must itself be Parcelable. Both
 * writing and reading use the order symbol, quantity, lotSize.
 */
package com.fenvetro.aurora.mobile.android.repos.instrument.model

import android.os.Parcel
import android.os.Parcelable
import com.fenvetro.dxmarket.client.transport.base.ClientDecimal

class QuoteRequestData(
    val symbol: String,
    val quantity: ClientDecimal? = null,
    val lotSize: ClientDecimal? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is QuoteRequestData) return false

        if (symbol != other.symbol) return false
        if (quantity != other.quantity) return false
        if (lotSize != other.lotSize) return false

        return true
    }

    override fun hashCode(): Int {
        var result = symbol.hashCode()
        // A null quantity or lotSize adds 0 to the hash. This matches equals, which treats two
        // nulls as equal.
        result = 31 * result + (quantity?.hashCode() ?: 0)
        result = 31 * result + (lotSize?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "QuoteRequestData(symbol=$symbol, quantity=$quantity, lotSize=$lotSize)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(symbol)
        dest.writeParcelable(quantity, flags)
        dest.writeParcelable(lotSize, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<QuoteRequestData> {
            override fun createFromParcel(parcel: Parcel): QuoteRequestData {
                return QuoteRequestData(
                    symbol = parcel.readString()!!,
                    quantity = parcel.readParcelable(QuoteRequestData::class.java.classLoader),
                    lotSize = parcel.readParcelable(QuoteRequestData::class.java.classLoader)
                )
            }

            override fun newArray(size: Int): Array<QuoteRequestData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
