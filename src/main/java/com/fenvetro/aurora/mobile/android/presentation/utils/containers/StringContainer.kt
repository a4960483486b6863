/*
 * Holds text either as a string resource id or as a literal CharSequence, and resolves it through
 * the HighlightPart read path using a Context-backed exchange. It also carries the text across
 * Parcel boundaries: writeToParcel writes the fields, and ParcelCreator reads them back in the
 * same order.
 */
package com.fenvetro.aurora.mobile.android.presentation.utils.containers

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

class StringContainer(
    val isRes: Boolean,
    val resId: Int,
    val resObj: CharSequence?
) : HighlightPart(isRes, resId, resObj), Parcelable {

    /**
     * ContextExchange is passed to read, which calls fromResource or fromObject depending on
     * isRes; the cast holds because both branches return a CharSequence.
     */
    fun text(context: Context): CharSequence = read(ContextExchange(context)) as CharSequence

    constructor(resId: Int): this(true, resId, null)

    private class ContextExchange(private val context : Context) : HighlightPart.ExchangeFactory {
        override fun fromResource(id: Int): Any {
            return context.getString(id)
        }

        override fun fromObject(value: Any?): Any {
            // A null literal resolves to an empty string, so the non-null Any return is still met.
            return orEmpty(value as CharSequence?)
        }

        private fun orEmpty(text: CharSequence?): CharSequence = text ?: ""
    }

    /**
     * Literal text is marked by isRes false and resId -1, so the id is never looked up.
     */
    constructor(resObj: CharSequence): this(false, -1, resObj)

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StringContainer) return false
        if (isRes != other.isRes) return false
        if (resId != other.resId) return false
        if (resObj != other.resObj) return false
        return true
    }

    override fun hashCode(): Int {
        var result = isRes.hashCode()
        // Example: isRes true, resId 5 and resObj null give (1231 * 31 + 5) * 31 = 1183146.
        result = 31 * result + resId
        result = 31 * result + (resObj?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "StringContainer(isRes=$isRes, resId=$resId, resObj=$resObj)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The order is flag, then id, then text; createFromParcel must read them back in exactly
        // this order.
        dest.writeInt(if (isRes) 1 else 0)
        dest.writeInt(resId)
        TextUtils.writeToParcel(resObj, dest, flags)
    }

    class ParcelCreator : Parcelable.Creator<StringContainer> {
        override fun createFromParcel(parcel: Parcel?): StringContainer {
            parcel!!

            val isRes = parcel.readInt() != 0
            val resId = parcel.readInt()
            val resObj = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel)

            return StringContainer(isRes, resId, resObj)
        }

        override fun newArray(size: Int): Array<StringContainer?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Parcelable lookup requires.
         */
        @JvmField
        val CREATOR = ParcelCreator()
    }
}
